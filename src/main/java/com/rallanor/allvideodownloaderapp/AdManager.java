package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.os.Bundle;

import com.ads.control.ads.AdLoadListener;
import com.ads.control.ads.AperoAd;
import com.google.android.gms.ads.AdError;

/**
 * The app's entry to the ad library for full-screen ads: the interstitials of the wallpaper
 * screens and the onboarding full-screen native ad preload.
 */
public class AdManager {
    private static AdManager instance;

    /** Full-screen native ad preloaded during onboarding; null until one has loaded. */
    public Object preloadedNativeAd;

    /**
     * Created on first use. Synchronized so two threads calling at once still get one shared
     * instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Shows a loaded interstitial (an InterstitialAdWrapper or an InterstitialAdHolder). When it
     * is closed the ad is used up and the screen's pending step runs.
     */
    public void showInterstitial(Activity activity, Object ad, AdEventParams params) {
        // The analytics event is logged before the show request, with the placement as its only
        // parameter.
        Bundle eventParams = new Bundle();
        eventParams.putInt("placement", params.placement);
        Analytics.logEvent(activity, params.eventName, eventParams);
        // The listener gets true for a plain wrapper and false when the ad is an
        // InterstitialAdHolder.
        AperoAd.getInstance().showInterstitial(activity, ((InterstitialAdWrapper) ad).ad,
                new WallpaperListInterstitial.InterstitialListener(!(ad instanceof InterstitialAdHolder)));
    }

    public void loadNativeAd(Activity activity, String adUnitId, int layoutId, AdCallback callback) {
        AperoAd.getInstance().loadNativeAd(activity, adUnitId, layoutId, callback);
    }

    /** Tries the first ad unit, then the backup unit; the callback hears the final answer. */
    public void loadNativeAdWithBackup(Activity activity, String adUnitId, String backupAdUnitId, int layoutId, AdCallback callback) {
        AperoAd.getInstance().loadNativeAd(activity, adUnitId, layoutId, new AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                // The backup unit is tried once, after the first unit fails. Its outcome, loaded
                // or failed, goes straight to the caller's callback.
                AperoAd.getInstance().loadNativeAd(activity, backupAdUnitId, layoutId, callback);
            }
        });
    }
}
