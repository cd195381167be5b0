package com.rallanor.allvideodownloaderapp;

import android.content.Context;

import com.ads.control.ads.AperoAd;

/**
 * Interstitial of the wallpaper preview: the loaded ad and the step to run once the ad is closed
 * or skipped (pendingCallback).
 */
public class InterstitialAdManager {
    public static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";

    /**
     * Static, so there is at most one ad and one pending step at a time.
     */
    public static InterstitialAdHolder currentAd;
    public static NextStepCallback pendingCallback;

    /** Runs the pending step once and clears it. */
    public static void proceed() {
        NextStepCallback callback = pendingCallback;
        // Cleared before it runs, so a second proceed call, or a callback that calls proceed,
        // never runs the same step twice.
        pendingCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    /** Requests an interstitial for a later show. */
    public static void loadAd(Context context) {
        AperoAd.getInstance().loadInterstitial(context, AD_UNIT_ID, new WallpaperListInterstitial.InterstitialListener(false));
    }
}
