/*
 * Binds each DownloadData of a public, replaceable list to a progress row;
 * DownloadingFragment.show swaps in a new list and then calls notifyDataSetChanged. The percent
 * comes from the item's progress string, and the byte text from doneBytes and totalBytes, so a row
 * reads both.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.util.Common;

import java.util.ArrayList;

/**
 * Rows of the progress page: file name, quality, a progress bar, bytes done of the total and the
 * percent.
 */
public class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.Holder> {
    public Context context;
    public ArrayList<DownloadData> items;
    public Fragment host;

    public DownloadProgressAdapter(Context context, ArrayList<DownloadData> items, Fragment host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadData data = items.get(position);
        holder.name.setText(data.getName());
        holder.quality.setText(DownloadOptionsAdapter.qualityLabel(context, data.getQuality()));
        // progress holds a whole percent as text, e.g. "42", as find_all_downloading builds it
        // from done * 100 / total.
        int percent = Integer.parseInt(data.getProgress());
        // Without a Content-Length the total is unknown and the bar just keeps moving.
        holder.progressBar.setIndeterminate(data.totalBytes <= 0);
        holder.progressBar.setProgress(percent);
        // With a total the text is the converted done size, " / " and the converted total, e.g. 5
        // MB of 20 MB at 25%; without one, only the done size shows and the percent is empty.
        holder.bytes.setText(Common.convertSize(data.doneBytes)
                + (data.totalBytes > 0 ? " / " + Common.convertSize(data.totalBytes) : ""));
        holder.percent.setText(data.totalBytes > 0 ? percent + "%" : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The five views are looked up once when the row is created, so binding does no findViewById.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quality;
        final ProgressBar progressBar;
        final TextView bytes;
        final TextView percent;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.progress_name);
            quality = view.findViewById(R.id.progress_quality);
            progressBar = view.findViewById(R.id.progress_bar);
            bytes = view.findViewById(R.id.progress_bytes);
            percent = view.findViewById(R.id.progress_percent);
        }
    }
}
