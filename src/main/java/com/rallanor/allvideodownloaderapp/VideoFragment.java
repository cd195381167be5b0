package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;
import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.ArrayList;

/**
 * Video tab (page 0) of the WhatsApp screen: a grid of the video statuses, or an empty state.
 * Showing it selects the video tab, which loads the statuses folder.
 */
public class VideoFragment extends StatusTabFragment {
    /**
     * Video statuses of the last load, filled by StatusLoader.publish; Act_Wp_Videoplayer copies
     * it and indexes it with its "pos" extra.
     */
    public static final ArrayList<Wp_Model> videoList = new ArrayList<>();
    /** The video tab whose view is on screen, refreshed after each load. */
    static VideoFragment shown;

    public VideoFragment() {
        // Every video tab shares the static list, so each shows the same last load.
        super(videoList);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before showVideoTab, so the refresh after the load finds this view.
        shown = this;
        Act_Whatsapp.showVideoTab((Act_Whatsapp) requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An older view's teardown must not clear a newer tab that has already taken its place.
        if (shown == this) {
            shown = null;
        }
    }
}
