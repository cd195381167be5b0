package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Hosts an ad slot over a shimmer placeholder; on each resume DispatchRunnable kind 23 shows the
 * slot's ad, or hides both views when ads are off.
 */
public class AdHostFragment extends Fragment {
    /**
     * Static, so each new view creation overwrites them and they point at the latest instance's
     * views.
     */
    static View adFrame;
    static View adShimmer;
    AdSlot adSlot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_native_ad_host, container, false);
        adFrame = view.findViewById(R.id.frag_ad_container);
        adShimmer = view.findViewById(R.id.frag_ad_shimmer);
        adSlot = new AdSlot(inflater.getContext(), "YOUR_NATIVE_AD_UNIT_ID_1", AppConfig.allPlatformLayout(), (FrameLayout) adFrame);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and is posted so it follows the current layout
        // pass.
        requireView().post(new DispatchRunnable(new FragmentRef(this), 23));
    }
}
