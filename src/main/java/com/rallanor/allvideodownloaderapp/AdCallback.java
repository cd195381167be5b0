package com.rallanor.allvideodownloaderapp;

import android.util.Log;

import com.ads.control.ads.AdLoadListener;
import com.google.android.gms.ads.AdError;

/**
 * Listener of the onboarding full-screen native ad preload (PlayerActionRunnable kind 6).
 * Kinds: 0 loaded from one ad unit, 7 loaded with a backup unit. A loaded ad is kept in
 * AdManager for the full-screen native ad screen; a failure is only logged.
 */
public class AdCallback extends AdLoadListener {
    private static final String TAG = "AdCallback";

    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(Object ad) {
        AdManager.getInstance().preloadedNativeAd = ad;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        Log.w(TAG, (kind == 7 ? "native ad (with backup) not loaded: " : "native ad not loaded: ") + error.getMessage());
    }
}
