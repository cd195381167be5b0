package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Panel showing a native ad (unit 2) over a shimmer placeholder. The ad is set up by
 * DispatchRunnable kind 22 once the view exists, and released with the view.
 */
public class NativeAdPanel extends Fragment {
    static NativeAdPanel instance;
    static FrameLayout adContainer;
    static ShimmerFrameLayout placeholderView;
    String adUnitId;
    NativeAdConfig adConfig;
    NativeAdController adController;
    NativeAdCallback adCallback = new NativeAdCallback(this, 4);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_native_ad_host, container, false);
        instance = this;
        adContainer = view.findViewById(R.id.frag_ad_container);
        placeholderView = view.findViewById(R.id.frag_ad_shimmer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.post(new DispatchRunnable(new FragmentRef(this), 22));
    }

    void releaseAd() {
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseAd();
        instance = null;
        super.onDestroyView();
    }
}
