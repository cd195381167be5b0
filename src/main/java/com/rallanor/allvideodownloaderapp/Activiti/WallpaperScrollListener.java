package com.rallanor.allvideodownloaderapp.Activiti;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the preview pager: the page that has settled becomes the current wallpaper, with its
 * title in the header (preview slots are skipped), the first swipe hides the swipe tip, and
 * nearing the end of the list loads the next page of the category.
 */
public class WallpaperScrollListener extends RecyclerView.OnScrollListener {
    private final Act_display_Wallpaper activity;
    private final boolean isFirstTime;
    /**
     * Starts at NO_POSITION so the first settled page is always handled.
     */
    private int lastPosition = RecyclerView.NO_POSITION;

    public WallpaperScrollListener(Act_display_Wallpaper activity, boolean isFirstTime) {
        this.activity = activity;
        this.isFirstTime = isFirstTime;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The tip is shown only when this is not the first time (the flag was still unset).
        if (!isFirstTime && dx != 0) {
            activity.rel_swipe_info.setVisibility(View.GONE);
        }
        int position = activity.linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Ignores scroll frames where no item is fully visible or the page has not changed.
        if (position == RecyclerView.NO_POSITION || position == lastPosition) {
            return;
        }
        lastPosition = position;
        final int index = activity.show_wallpaper_adapter.getWallpaperIndex(position);
        // A negative index marks a preview slot, which has no wallpaper.
        if (index < 0) {
            return;
        }
        // Init_Wall refreshes the adapter, which is not allowed during a layout or scroll pass.
        recyclerView.post(() -> {
            activity.Init_Wall(index);
            activity.name.setText(activity.imgname);
        });
        // Prefetches when within two of the end, for example index 18 of 20 items. DataLoading
        // stops a second request while the first is pending.
        if (index >= Act_display_Wallpaper.wallpaperarraylist.size() - 2 && !activity.DataLoading
                && !activity.last_page && activity.Currentpage < activity.totalPage) {
            activity.Get_WallpaperData();
        }
    }
}
