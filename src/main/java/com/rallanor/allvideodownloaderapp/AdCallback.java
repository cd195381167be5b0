package com.rallanor.allvideodownloaderapp;

import com.ads.control.ads.AdLoadListener;

/**
 * Listener of the onboarding full-screen native ad preload (PlayerActionRunnable kind 6).
 * Kinds: 0 loaded from one ad unit, 7 loaded with a backup unit. A loaded ad is kept in
 * AdManager for the full-screen native ad screen; a failure leaves nothing there.
 */
public class AdCallback extends AdLoadListener {
    public final int kind;

    public AdCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // kind is not consulted: any loaded ad replaces the one kept, whichever unit it came from.
        AdManager.getInstance().preloadedNativeAd = ad;
    }
}
