package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallanor.allvideodownloaderapp.Model.Wp_Model;

import java.util.ArrayList;

/**
 * Image tab (page 1) of the WhatsApp screen: a grid of the image statuses found by the last load
 * of the video tab, or an empty state.
 */
public class ImageFragment extends StatusTabFragment {
    /** Image statuses of the last load, filled by StatusLoader.publish. */
    public static final ArrayList<Wp_Model> imagesList = new ArrayList<>();
    /** The image tab whose view is on screen, refreshed after each load. */
    static ImageFragment shown;

    public ImageFragment() {
        // Every instance shares the one static list that StatusLoader fills.
        super(imagesList);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super, so the view exists before a load refreshes it.
        shown = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer tab may already be shown, so only this tab's own reference is cleared.
        if (shown == this) {
            shown = null;
        }
    }
}
