package com.rallanor.allvideodownloaderapp;

/**
 * Inline native ad (unit 3) over a shimmer placeholder; set up by DispatchRunnable kind 27,
 * released with the view.
 */
public class NativeAdFragment extends NativeAdHostFragment {
    static NativeAdFragment instance;

    public NativeAdFragment() {
        super(27);
    }

    @Override
    void viewChanged(boolean created) {
        // Only the fragment whose view currently exists is reachable here; null once destroyed.
        instance = created ? this : null;
    }
}
