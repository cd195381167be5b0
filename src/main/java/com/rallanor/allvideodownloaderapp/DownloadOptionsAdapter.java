/*
 * Keeps one selected position for a list of DownloadData rows and reports each change of it,
 * including the starting 0 when the list is not empty, through
 * QualityPickCallback.onActivityResult. Each row shows a Glide thumbnail loaded from the item URL.
 * When the item has no size, FileSizeTask fetches one and writes it into that row's size view.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;

import java.util.ArrayList;

/**
 * Rows of the download dialog, one per quality found on the page: a radio, a thumbnail, the
 * quality, the file title and its size. Tapping a row selects it and reports the position to the
 * callback (HomeFragment.selectedIndex); the first row starts selected.
 */
public class DownloadOptionsAdapter extends RecyclerView.Adapter<DownloadOptionsAdapter.Holder> {
    private final ArrayList items;
    private final Context context;
    private final QualityPickCallback callback;
    /**
     * Only row taps change this, so an empty list never reaches the callback and the receiver
     * keeps whatever index it held before, which DownloadClickListener checks against the list
     * size.
     */
    private int selected = 0;

    public DownloadOptionsAdapter(ArrayList items, Context context, QualityPickCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
        if (!items.isEmpty()) {
            callback.onActivityResult(selected);
        }
    }

    /** "720" becomes "720P"; labels that already carry a unit ("720p") stay as they are. */
    public static String qualityLabel(Context context, String quality) {
        if (quality == null || quality.isEmpty()) {
            return context.getString(R.string.quality_default);
        }
        // The match covers the whole string, so "1080p60" or "HD" pass through unchanged, while
        // "480" gives "480P".
        return quality.matches("\\d+") ? quality + "P" : quality;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadData data = (DownloadData) items.get(position);
        holder.radio.setChecked(position == selected);
        holder.quality.setText(qualityLabel(context, data.getQuality()));
        // With no name, the title is the URL's last path segment, e.g. a URL ending in /v/clip.mp4
        // gives "clip.mp4".
        String title = data.getName() != null ? data.getName() : Uri.parse(data.getUrl()).getLastPathSegment();
        holder.title.setText(title);
        Glide.with(context).load(data.getUrl()).into(holder.thumbnail);
        // A known size is shown as is; otherwise the view's tag holds the URL last asked for, so
        // one view starts at most one FileSizeTask per URL.
        if (data.getSize() != null && !data.getSize().isEmpty()) {
            holder.size.setText(data.getSize());
        } else if (!data.getUrl().equals(holder.size.getTag())) {
            // Asked once per row; a rebind for the selection keeps the size already shown.
            holder.size.setTag(data.getUrl());
            holder.size.setText(R.string.size_loading);
            new FileSizeTask(HomeFragment.instance, holder.size).execute(data.getUrl());
        }
        // The position is read when the tap happens rather than the one bound here, since the row
        // may have moved; rebinding both the old and the new row leaves exactly one radio checked.
        holder.itemView.setOnClickListener(v -> {
            int previous = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selected);
            callback.onActivityResult(selected);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final ImageView thumbnail;
        final TextView quality;
        final TextView title;
        final TextView size;

        Holder(View view) {
            super(view);
            radio = view.findViewById(R.id.option_radio);
            thumbnail = view.findViewById(R.id.option_thumb);
            quality = view.findViewById(R.id.option_quality);
            title = view.findViewById(R.id.option_title);
            size = view.findViewById(R.id.option_size);
        }
    }
}
