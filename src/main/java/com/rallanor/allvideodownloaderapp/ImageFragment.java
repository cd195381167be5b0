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

/**
 * Image tab (page 1) of the WhatsApp screen: a grid of the image statuses found by the last load
 * of the video tab, or an empty state.
 */
public class ImageFragment extends Fragment {
    /** Image statuses of the last load, filled by StatusLoader.publish. */
    public static final ArrayList<Wp_Model> imagesList = new ArrayList<>();
    /** The image tab whose view is on screen, refreshed after each load. */
    static ImageFragment shown;

    private StatusAdapter adapter;
    private TextView empty;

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
        adapter = new StatusAdapter(this, imagesList);
        list.setAdapter(adapter);
        shown = this;
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shown == this) {
            shown = null;
        }
    }

    /** Shows the current list, or the empty state when it has no image. */
    void refresh() {
        adapter.notifyDataSetChanged();
        empty.setVisibility(imagesList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
