/*
 * Binds each Wp_Model to a thumbnail cell and turns a tap into an intent for the matching viewer.
 * The adapter keeps a reference to the list it is given, not a copy, so any change to that list
 * shows only after the owner calls a notify method. StatusTabFragment.refresh is the notify call
 * used here.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallanor.allvideodownloaderapp.Activiti.Act_WpImage;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.List;

/**
 * Grid of WhatsApp statuses, shared by the video and the image tab. A tap opens the status:
 * videos in Act_Wp_Videoplayer (with their index in VideoFragment.videoList), images in
 * Act_WpImage. A status from the granted folder travels as a content URI, a legacy one as a path.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    private final Fragment fragment;
    private final List<Wp_Model> items;

    public StatusAdapter(Fragment fragment, List<Wp_Model> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wp_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Wp_Model item = items.get(position);
        // Glide takes either model type, so the thumbnail is read from the same URI or path that
        // open later sends on.
        Object source = item.isApi30() ? item.getDocumentFile().getUri() : item.getPath();
        // Glide is bound to the fragment, so pending loads stop with the fragment's lifecycle.
        Glide.with(fragment).load(source).centerCrop().into(holder.thumb);
        holder.playBadge.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // The position is read when the tap happens, not captured at bind time, so a holder that
        // was moved or recycled still opens the row it now shows.
        holder.itemView.setOnClickListener(view -> open(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void open(int position) {
        // getAdapterPosition gives NO_POSITION while the holder is being removed or a layout pass
        // is pending; the tap is then dropped instead of calling items.get(-1).
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Wp_Model item = items.get(position);
        Intent intent;
        if (item.isVideo()) {
            intent = new Intent(fragment.requireContext(), Act_Wp_Videoplayer.class);
            // Only one pair of extras is set, URI keys for tree items and path keys otherwise, so
            // the receiver can tell the two sources apart by which key is present.
            if (item.isApi30()) {
                intent.putExtra("videoUri", item.getDocumentFile().getUri().toString());
                intent.putExtra("tittleuri", item.getDocumentFile().getName());
            } else {
                intent.putExtra("videoPath", item.getPath());
                intent.putExtra("tittlepath", item.getTitle());
            }
            // Only video intents carry pos; image intents send no index.
            intent.putExtra("pos", position);
        } else {
            intent = new Intent(fragment.requireContext(), Act_WpImage.class);
            if (item.isApi30()) {
                intent.putExtra("url", item.getDocumentFile().getUri().toString());
                intent.putExtra("tittleuri", item.getDocumentFile().getName());
            } else {
                intent.putExtra("path", item.getPath());
                intent.putExtra("tittlepath", item.getTitle());
            }
        }
        fragment.startActivity(intent);
    }

    /**
     * Caches the thumbnail and badge views so each bind skips findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final ImageView playBadge;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            playBadge = itemView.findViewById(R.id.play_badge);
        }
    }
}
