/*
 * Binds History entries from a list that is kept by reference, so changes made to it show once the
 * adapter is notified. A tap on a row switches HomeFragment to its web view and then passes the
 * row's URL to searchOrOpenUrl, which searches or opens it.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Model.History;

import java.util.ArrayList;

/**
 * Rows of the search history; a tap opens the entry again in the browser.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {
    public final HomeFragment fragment;
    public final Context context;
    public final ArrayList<History> items;

    public HistoryAdapter(HomeFragment fragment, Context context, ArrayList<History> items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        // The URL is captured at bind time, so a click opens the text the row shows. A rebind
        // after the list changes installs a fresh listener.
        String url = items.get(position).getUrl();
        holder.text.setText(url);
        holder.itemView.setOnClickListener(view -> {
            HomeFragment.showWebView();
            fragment.searchOrOpenUrl(url);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public HistoryHolder(View view) {
            super(view);
            text = view.findViewById(R.id.history_text);
        }
    }
}
