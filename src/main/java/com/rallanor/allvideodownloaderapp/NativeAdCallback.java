package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talroza.apero.languageopen.language.fragment.LFOSelectFragment;
import com.talroza.apero.languageopen.language.fragment.LfoGroupFragment;

/**
 * What a screen does when its native ad slot gets an answer (the slot itself already shows the
 * ad or hides its container and shimmer).
 * Kinds: 0, 1 HomeFragment (show or hide the home ad row); 2 LFOSelectFragment and
 * 3 LfoGroupFragment (a loaded ad hides the fake shimmer, a failure collapses the shimmer frame);
 * 4 the ad-only fragments (NativeAdPanel, FullscreenNativeFragment, ...: their whole view shows
 * with an ad and collapses without one).
 */
public class NativeAdCallback {
    public final Object host;
    public final int kind;

    public NativeAdCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public void onAdLoaded() {
        // Kinds outside 0 to 4 do nothing on either answer.
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 behave the same and toggle the static HomeFragment row, not the
                // host.
                HomeFragment.homeNativeLayout.setVisibility(View.VISIBLE);
                break;
            // On load only the fake shimmer hides; on failure the real shimmer frame,
            // flShimmerNative, hides instead.
            case 2:
                ((LFOSelectFragment) host).getBinding().flShimmerNativeFake.setVisibility(View.GONE);
                break;
            case 3:
                ((LfoGroupFragment) host).getBinding().flShimmerNativeFake.setVisibility(View.GONE);
                break;
            case 4:
                setFragmentViewVisibility(View.VISIBLE);
                break;
        }
    }

    public void onAdFailedToLoad() {
        switch (kind) {
            case 0:
            case 1:
                HomeFragment.homeNativeLayout.setVisibility(View.GONE);
                break;
            case 2:
                ((LFOSelectFragment) host).getBinding().flShimmerNative.setVisibility(View.GONE);
                break;
            case 3:
                ((LfoGroupFragment) host).getBinding().flShimmerNative.setVisibility(View.GONE);
                break;
            case 4:
                setFragmentViewVisibility(View.GONE);
                break;
        }
    }

    private void setFragmentViewVisibility(int visibility) {
        // getView is null before onCreateView and after the view is destroyed, and the answer is
        // then dropped.
        View view = ((Fragment) host).getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
