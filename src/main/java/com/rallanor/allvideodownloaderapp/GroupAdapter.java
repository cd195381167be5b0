/*
 * Shows GroupItem rows, each bound by LfoViewModel.RowHolder, and reports taps to
 * itemClickListener, which the owner assigns after construction.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Language list of the LFO group-select screen (lfo_3_2), rows as in the other LFO lists. */
public class GroupAdapter extends RecyclerView.Adapter<LfoViewModel.RowHolder> {
    public final List<GroupItem> items;
    public OnItemClickListener itemClickListener;

    public GroupAdapter(List<GroupItem> items) {
        this.items = items;
    }

    @Override
    public LfoViewModel.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LfoViewModel.RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lfo_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LfoViewModel.RowHolder holder, int position) {
        holder.bind(items.get(position));
        // The position is read at tap time. The tap is dropped when no listener is set or the row
        // has no adapter position, so items.get is never called with NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
