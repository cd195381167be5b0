package com.rallanor.allvideodownloaderapp;

import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Panel showing a native ad (unit 2) over a shimmer placeholder. The ad is set up by
 * DispatchRunnable kind 22 once the view exists, and released with the view.
 */
public class NativeAdPanel extends NativeAdHostFragment {
    static NativeAdPanel instance;
    /** The current panel's views, where DispatchRunnable kind 22 reads them. */
    static FrameLayout adContainer;
    static ShimmerFrameLayout placeholderView;

    public NativeAdPanel() {
        super(22);
    }

    @Override
    void viewChanged(boolean created) {
        // Only instance is cleared on destroy; the static views keep the last panel's views.
        instance = created ? this : null;
        if (created) {
            // super. is needed because the static fields here hide the inherited fields of the
            // same name.
            adContainer = super.adContainer;
            placeholderView = super.placeholderView;
        }
    }
}
