/*
 * Each subclass passes its own list to the constructor, and onViewCreated builds a three-column
 * grid whose StatusAdapter shares that same list. refresh redraws the grid after the list has
 * changed. It uses adapter and empty, which are set only in onViewCreated, so it must not be
 * called before the view exists.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.ArrayList;

/** Base of the WhatsApp screen's two tabs: a grid of one list of statuses, or an empty state. */
public abstract class StatusTabFragment extends Fragment {
    private final ArrayList<Wp_Model> statuses;
    private StatusAdapter adapter;
    private TextView empty;

    StatusTabFragment(ArrayList<Wp_Model> statuses) {
        this.statuses = statuses;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wp_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.status_list);
        empty = view.findViewById(R.id.empty);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new StatusAdapter(this, statuses);
        list.setAdapter(adapter);
        // Runs once on creation, so a list that was filled before the view existed shows at once,
        // with the empty state already correct.
        refresh();
    }

    /** Shows the current list, or the empty state when it has no status. */
    void refresh() {
        adapter.notifyDataSetChanged();
        // Only the empty label is toggled; the grid stays attached and just has no cells.
        empty.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
