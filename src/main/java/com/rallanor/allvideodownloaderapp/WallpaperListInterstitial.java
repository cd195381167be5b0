package com.rallanor.allvideodownloaderapp;

import android.content.Context;

import com.ads.control.ads.AdLoadListener;
import com.ads.control.ads.AperoAd;
import com.google.android.gms.ads.AdError;

/**
 * Interstitial of the wallpaper list: the loaded ad and the step to run once the ad is closed or
 * skipped (adCallback).
 */
public class WallpaperListInterstitial {
    public static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static InterstitialAdWrapper interstitialAd;
    public static NextStepCallback adCallback;

    /** Runs the pending step once and clears it. */
    public static void showAd() {
        // Cleared before running, so a second dismiss, or a step that sets a new callback, never
        // runs the old step twice.
        NextStepCallback callback = adCallback;
        adCallback = null;
        if (callback != null) {
            callback.run();
        }
    }

    /** Requests an interstitial for a later show. */
    public static void loadAd(Context context) {
        // With listAd true, the loaded ad goes into interstitialAd rather than into
        // InterstitialAdManager.
        AperoAd.getInstance().loadInterstitial(context, AD_UNIT_ID, new InterstitialListener(true));
    }

    /**
     * Load and show answers for the interstitial of the wallpaper list (listAd) or of the
     * wallpaper preview (InterstitialAdManager): keeps the loaded ad; a closed ad is used up and
     * the screen's pending step runs.
     */
    static final class InterstitialListener extends AdLoadListener {
        private final boolean listAd;

        InterstitialListener(boolean listAd) {
            this.listAd = listAd;
        }

        @Override
        public void onAdLoaded(Object ad) {
            // The preview's InterstitialAdHolder travels as an InterstitialAdWrapper and is cast
            // back in store.
            store(listAd ? new InterstitialAdWrapper(ad) : new InterstitialAdHolder(ad));
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
            // A failed load clears any ad held before.
            store(null);
        }

        @Override
        public void onAdDismissed() {
            // The used ad is cleared before the pending step runs.
            store(null);
            if (listAd) {
                showAd();
            } else {
                InterstitialAdManager.proceed();
            }
        }

        private void store(InterstitialAdWrapper ad) {
            if (listAd) {
                interstitialAd = ad;
            } else {
                InterstitialAdManager.currentAd = (InterstitialAdHolder) ad;
            }
        }
    }
}
