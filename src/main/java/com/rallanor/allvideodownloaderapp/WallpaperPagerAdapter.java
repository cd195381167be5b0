package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Activiti.Act_display_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper;

import java.util.ArrayList;

/**
 * Pages of the wallpaper preview: one full-screen wallpaper each, with a preview slot (an empty
 * native-ad page) first at adapter position "swipe" and then after every "step" wallpapers, the
 * same layout Act_display_Wallpaper.getAdjustedPosition assumes. A tap on a wallpaper switches
 * between the full-screen view and the normal view with its header and buttons.
 */
public class WallpaperPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_WALLPAPER = 0;
    private static final int TYPE_SLOT = 1;

    private final Context context;
    private final Act_display_Wallpaper activity;
    private final ArrayList<Wallpaper> wallpapers;
    private final int step;
    private final int swipe;
    private boolean fullScreen = false;

    public WallpaperPagerAdapter(Context context, Act_display_Wallpaper activity, ArrayList<Wallpaper> wallpapers, int step, int swipe) {
        this.context = context;
        this.activity = activity;
        // A null list becomes empty, which gives zero items.
        this.wallpapers = wallpapers != null ? wallpapers : new ArrayList<>();
        this.step = step;
        this.swipe = swipe;
    }

    /**
     * Wallpaper index shown at an adapter position, or -1 for a preview slot.
     */
    public int getWallpaperIndex(int position) {
        // Before the first slot, adapter positions and wallpaper indexes match.
        if (position < swipe) {
            return position;
        }
        int offset = position - swipe;
        // Example with swipe 3 and step 4: positions 3, 8 and 13 are slots. Position 9 has offset
        // 6 and 6 / 5 + 1 = 2 slots before it, so it shows index 7.
        if (offset % (step + 1) == 0) {
            return -1;
        }
        return position - (offset / (step + 1) + 1);
    }

    @Override
    public int getItemCount() {
        int count = wallpapers.size();
        // A slot only stands before an existing wallpaper: before index swipe, swipe + step, ...
        int slots = count > swipe ? (count - 1 - swipe) / step + 1 : 0;
        return count + slots;
    }

    @Override
    public int getItemViewType(int position) {
        return getWallpaperIndex(position) < 0 ? TYPE_SLOT : TYPE_WALLPAPER;
    }

    @Override
    public long getItemId(int position) {
        int index = getWallpaperIndex(position);
        // Slots get negative ids so they never collide with a wallpaper index.
        return index >= 0 ? index : -1 - (position - swipe) / (step + 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SLOT) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_wallpaper_slot, parent, false)) {
            };
        }
        return new PageHolder(inflater.inflate(R.layout.item_wallpaper_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Slots have nothing to bind and show their layout as inflated.
        if (!(holder instanceof PageHolder)) {
            return;
        }
        Wallpaper wallpaper = wallpapers.get(getWallpaperIndex(position));
        ImageView image = ((PageHolder) holder).image;
        // The small image shows as a thumbnail until the large one has loaded.
        Glide.with(context).load(wallpaper.getLarge())
                .thumbnail(Glide.with(context).load(wallpaper.getSmall()))
                .into(image);
        image.setOnClickListener(v -> toggleFullScreen());
    }

    /**
     * Full screen hides the header and the button bar and shows the close icon; normal view
     * brings them back.
     */
    private void toggleFullScreen() {
        // One flag serves the whole adapter, so a tap on any page flips the same state.
        fullScreen = !fullScreen;
        int bars = fullScreen ? View.GONE : View.VISIBLE;
        activity.findViewById(R.id.header).setVisibility(bars);
        activity.findViewById(R.id.bottom2).setVisibility(bars);
        // The close icon is a static of the preview screen and may be null. When present, a tap on
        // it returns to normal view.
        if (Act_display_Wallpaper.img_close_meta != null) {
            Act_display_Wallpaper.img_close_meta.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
            Act_display_Wallpaper.img_close_meta.setOnClickListener(v -> toggleFullScreen());
        }
        if (fullScreen) {
            activity.gotoFullScreenView();
        } else {
            activity.gotoNormalView();
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_page);
        }
    }
}
