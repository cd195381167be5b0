package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Dialog showing a native ad (unit 4). Its ad is set up by DispatchRunnable's default kind;
 * closing it (kind 28) also releases the other native ads on screen.
 */
public class NativeAdDialogFragment extends DialogFragment {
    String adUnitId;
    NativeAdController adController;
    FrameLayout adContainer;
    ShimmerFrameLayout placeholderView;
    NativeAdCallback adCallback = new NativeAdCallback(this, 4);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_native_ad_host, container, false);
        adContainer = view.findViewById(R.id.frag_ad_container);
        placeholderView = view.findViewById(R.id.frag_ad_shimmer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Posted rather than run directly, so the setup happens after this view is attached and
        // adContainer and placeholderView are already set.
        view.post(new DispatchRunnable(new FragmentRef(this), 29));
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so the ads are released while this dialog's views still
        // exist.
        new DispatchRunnable(new AdDialogRef(this), 28).run();
        super.onDestroyView();
    }
}
