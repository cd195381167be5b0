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

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.ArrayList;

/**
 * Video tab (page 0) of the WhatsApp screen: a grid of the video statuses, or an empty state.
 * Showing it selects the video tab, which loads the statuses folder.
 */
public class VideoDataHolder extends Fragment {
    /** Video statuses of the last load, filled by StatusLoader.publish. */
    public static final ArrayList<Wp_Model> videoList = new ArrayList<>();
    /** The list Act_Wp_Videoplayer copies and indexes with its "pos" extra: the same list. */
    public static final ArrayList<Wp_Model> statusList = videoList;
    /** The video tab whose view is on screen, refreshed after each load. */
    static VideoDataHolder shown;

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
        adapter = new StatusAdapter(this, videoList);
        list.setAdapter(adapter);
        shown = this;
        refresh();
        Act_Whatsapp.showVideoTab((Act_Whatsapp) requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shown == this) {
            shown = null;
        }
    }

    /** Shows the current list, or the empty state when it has no video. */
    void refresh() {
        adapter.notifyDataSetChanged();
        empty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
