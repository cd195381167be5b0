/*
 * Binds Video_model entries to item_finished rows. The list is replaced as a whole through
 * setItems, which redraws every row. Each row's click handler passes the current list and the
 * row's position to Act_Videoplayer.setPlaylist, then starts the player with that same position as
 * the "pos" extra.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Videoplayer;
import com.rallanor.allvideodownloaderapp.Model.Video_model;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the Finished page: thumbnail, file name, size and duration (videos) or resolution
 * (images). A tap hands the whole list to Act_Videoplayer and opens it at that row.
 */
public class FinishedAdapter extends RecyclerView.Adapter<FinishedAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first setItems. setItems keeps the caller's
     * list object rather than copying it.
     */
    private ArrayList<Video_model> items = new ArrayList<>();

    public FinishedAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<Video_model> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_finished, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Video_model model = items.get(position);
        holder.name.setText(model.getName());
        // Images show their stored resolution text; videos show their millisecond duration
        // formatted by duration().
        String detail = model.isImage() ? model.Resolution : duration(model.duration);
        holder.info.setText(Common.convertSize(model.getSize()) + "  \u2022  " + detail);
        Glide.with(context).load(new File(model.getPath())).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            // Read when tapped rather than taken from position, so a row that moved since binding
            // still opens its own item.
            int pos = holder.getAdapterPosition();
            Act_Videoplayer.setPlaylist(items, pos);
            context.startActivity(new Intent(context, Act_Videoplayer.class).putExtra("pos", pos));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    private static String duration(long millis) {
        // Integer division drops the leftover milliseconds: 3725999 ms gives 3725 s, shown as
        // 1:02:05, and 59999 ms gives 59 s, shown as 0:59.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // Locale.US keeps the digits and separators the same whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Looks up the three row views once per inflated row, so binding only has to set their
     * content.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final TextView info;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.finished_thumb);
            name = view.findViewById(R.id.finished_name);
            info = view.findViewById(R.id.finished_info);
        }
    }
}
