package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Database_functions.Download_services;
import com.rallanor.allvideodownloaderapp.Model.DownloadData;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress page: the downloads still running with their name and progress, an empty view
 * and label when there are none, and a "cancel all" action above the list.
 */
public class DownloadingFragment extends Fragment {
    /**
     * Static and shared by every page; it is set again on each attach.
     */
    public static DownloadRepository downloadDb;
    /** The page whose view currently exists, or null. */
    public static DownloadingFragment instance;
    /**
     * Static so showDownloadActions works without a page reference. It is cleared together with
     * the view it belongs to.
     */
    private static View downloadActions;
    public View emptyView;
    public View emptyLabel;
    public DownloadProgressAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        downloadDb = Download_services.getRepository(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        emptyLabel = view.findViewById(R.id.empty_label);
        downloadActions = view.findViewById(R.id.download_actions);
        RecyclerView recyclerView = view.findViewById(R.id.progress_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DownloadProgressAdapter(requireContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.cancel_all).setOnClickListener(v -> {
            // cancelAll saves the rows as cancelled before returning, so the refresh that follows
            // already lists none.
            downloadDb.cancelAll();
            ProgressFragment.refresh(requireContext());
        });
        // Set only once the adapter exists, since reportFailure reads page.adapter.
        instance = this;
        show(downloadDb.find_all_downloading());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the page that registered itself clears the statics, so a newer page's view is kept.
        if (instance == this) {
            instance = null;
            downloadActions = null;
        }
    }

    /** Puts the given downloads into the list and toggles the empty view and the actions. */
    public void show(List<DownloadData> downloads) {
        // The adapter gets a copy, so later changes to the caller's list do not alter the rows.
        adapter.items = new ArrayList<>(downloads);
        adapter.notifyDataSetChanged();
        int empty = downloads.isEmpty() ? View.VISIBLE : View.GONE;
        emptyView.setVisibility(empty);
        emptyLabel.setVisibility(empty);
        showDownloadActions(!downloads.isEmpty());
    }

    /** Shows or hides the list-level actions ("cancel all"); does nothing without a view. */
    public static void showDownloadActions(boolean show) {
        if (downloadActions != null) {
            downloadActions.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
