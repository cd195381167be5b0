/*
 * Each event method acts only when kind is 4. It then casts host to LfoGroupSelectFragment and
 * touches the fragment only while its view (for clicks, its context) still exists, so events that
 * arrive after the view is gone are dropped. Any other kind ignores all three events.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.View;

import com.talroza.apero.languageopen.language.fragment.LfoGroupSelectFragment;

/**
 * Native-ad events of a NativeAdController, for the LFO group-select screen (kind 4): a
 * loaded ad shows the ad slot, a failed one hides it, a click is logged.
 */
public class NativeAdListener {
    private final Object host;
    private final int kind;

    public NativeAdListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public void onAdLoaded() {
        if (kind == 4) {
            LfoGroupSelectFragment fragment = (LfoGroupSelectFragment) host;
            // An ad can finish loading after the fragment's view is destroyed; this check skips
            // the binding when no view exists.
            if (fragment.getView() != null) {
                fragment.getBinding().flShimmerNativeFake.setVisibility(View.GONE);
                fragment.getBinding().layoutAdNative.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onAdFailedToLoad() {
        if (kind == 4) {
            LfoGroupSelectFragment fragment = (LfoGroupSelectFragment) host;
            if (fragment.getView() != null) {
                fragment.getBinding().layoutAdNative.setVisibility(View.GONE);
            }
        }
    }

    public void onAdClicked() {
        if (kind == 4) {
            LfoGroupSelectFragment fragment = (LfoGroupSelectFragment) host;
            if (fragment.getContext() != null) {
                Analytics.logEvent(fragment.getContext(), "lfo_3_2_native_click", new Bundle());
            }
        }
    }
}
