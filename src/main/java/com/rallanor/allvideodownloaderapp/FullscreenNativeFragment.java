package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ads.control.admob.AppOpenManager;

/**
 * Full-screen native ad (unit 3). App resume ads stay off while it shows (DispatchRunnable kind
 * 24) and come back when it goes.
 */
public class FullscreenNativeFragment extends Fragment {
    static FullscreenNativeFragment instance;
    String adUnitId;
    NativeAdConfig adConfig;
    NativeAdController adController;
    FrameLayout adContainer;
    ShimmerFrameLayout placeholderView;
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
        view.post(new DispatchRunnable(new FragmentRef(this), 24));
    }

    @Override
    public void onDestroyView() {
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        AppOpenManager.getInstance().enableAppResume();
        instance = null;
        super.onDestroyView();
    }
}
