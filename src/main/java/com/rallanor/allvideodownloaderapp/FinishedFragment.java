package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Model.SavedPresenter;
import com.rallanor.allvideodownloaderapp.Model.VideoAllView;
import com.rallanor.allvideodownloaderapp.Model.Video_Data_Repository;
import com.rallanor.allvideodownloaderapp.Model.Video_model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Act_Main's Finished tab (page 2): what DCIM/<app_name> holds, newest first, loaded through
 * SavedPresenter. It reloads whenever it resumes and when a download finishes; a tap opens the
 * file in Act_Videoplayer.
 */
public class FinishedFragment extends Fragment implements VideoAllView {
    /** Set when a download finished; cleared by the reload it causes. */
    public static boolean pendingRefresh;
    /** The page whose view currently exists, or null. */
    public static FinishedFragment instance;
    private SavedPresenter presenter;
    private FinishedAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finished, container, false);
        emptyView = view.findViewById(R.id.finished_empty);
        RecyclerView recyclerView = view.findViewById(R.id.finished_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FinishedAdapter(requireContext());
        recyclerView.setAdapter(adapter);
        presenter = new SavedPresenter(this, new Video_Data_Repository(requireContext()));
        // Set last, once presenter and adapter exist, so a reload() through instance finds them.
        instance = this;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also picks up files the player deleted or the status saver added meanwhile.
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears instance only if it still points here; a newer page's view may have replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    /** Scans the folder again; the list arrives in on_Load_VideoList. Needs the view. */
    public void reload() {
        // Before onCreateView the presenter does not exist, so there is nothing to scan.
        if (presenter == null) {
            return;
        }
        // Cleared before the scan starts, so a download finishing after this point raises it
        // again.
        pendingRefresh = false;
        presenter.Get_VideosData();
    }

    @Override
    public void on_Load_VideoList(List<Video_model> video_models) {
        // The list can arrive after the view is gone; adapter and emptyView then belong to a
        // destroyed view.
        if (getView() == null) {
            return;
        }
        // Copied so sorting leaves the presenter's list untouched.
        ArrayList<Video_model> list = new ArrayList<>(video_models);
        // Newest first by modification time; the sort is stable, so ties keep LoadVideo's order.
        Collections.sort(list, (a, b) -> Long.compare(b.DateCreated, a.DateCreated));
        adapter.setItems(list);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
