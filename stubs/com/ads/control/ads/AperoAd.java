/*
 * Stand-in for the loader of the ad-control library (com.ads.control "AperoAd"), as ads are not
 * rebuilt. It shows no ad and contacts no server: every load reports a failure ("no fill") through
 * the listener on the main thread, and a show reports dismissal at once, so every flow that waits
 * for an ad goes on.
 */
package com.ads.control.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;

public final class AperoAd {
    /** Error code the real SDK uses for "no ad to show". */
    public static final int ERROR_NO_FILL = 3;

    private static AperoAd instance;

    public static synchronized AperoAd getInstance() {
        if (instance == null) {
            instance = new AperoAd();
        }
        return instance;
    }

    public void loadBanner(Activity activity, String adUnitId, AdLoadListener listener) {
        reportNoFill(adUnitId, listener);
    }

    public void loadNativeAd(Context context, String adUnitId, int layoutId, AdLoadListener listener) {
        reportNoFill(adUnitId, listener);
    }

    public void loadInterstitial(Context context, String adUnitId, AdLoadListener listener) {
        reportNoFill(adUnitId, listener);
    }

    /** Nothing is shown: the listener hears at once that the ad is closed. */
    public void showInterstitial(Activity activity, Object ad, AdLoadListener listener) {
        listener.onAdDismissed();
    }

    private void reportNoFill(String adUnitId, AdLoadListener listener) {
        AdError error = new AdError(ERROR_NO_FILL, "No ad for " + adUnitId + " (stand-in ad library)", "com.ads.control");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }
}
