package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the ad-only fragments: a native ad over a shimmer placeholder. The ad is set up by the
 * subclass's DispatchRunnable kind once the view exists, and released with the view.
 */
abstract class NativeAdHostFragment extends Fragment {
    /**
     * Posted once the view exists; each subclass fixes it (22 for NativeAdPanel, 27 for
     * NativeAdFragment).
     */
    private final int setupKind;
    String adUnitId;
    NativeAdConfig adConfig;
    NativeAdController adController;
    FrameLayout adContainer;
    ShimmerFrameLayout placeholderView;
    NativeAdCallback adCallback = new NativeAdCallback(this, 4);

    NativeAdHostFragment(int setupKind) {
        this.setupKind = setupKind;
    }

    /** Called once the views are found (created) and after the ad is released (!created). */
    abstract void viewChanged(boolean created);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_native_ad_host, container, false);
        adContainer = view.findViewById(R.id.frag_ad_container);
        placeholderView = view.findViewById(R.id.frag_ad_shimmer);
        // Called only after both views are found, so a subclass that publishes them never copies
        // null fields.
        viewChanged(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.post(new DispatchRunnable(new FragmentRef(this), setupKind));
    }

    void releaseAd() {
        // Clearing the field makes a second call do nothing, so releasing twice is harmless.
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The ad is released before viewChanged(false), so it is already gone when subclasses drop
        // their references.
        releaseAd();
        viewChanged(false);
        super.onDestroyView();
    }
}
