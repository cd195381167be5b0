/*
 * Stand-in for the load/show callback of the ad-control library (com.ads.control). The stand-in
 * library (AperoAd) shows no ad and contacts no server: it only ever calls onAdFailedToLoad after
 * a load and onAdDismissed after a show.
 */
package com.ads.control.ads;

import com.google.android.gms.ads.AdError;

public abstract class AdLoadListener {

    /** An ad arrived: a View to place for banners and native ads, a handle for interstitials. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }

    /** A full-screen ad was closed (or could not be shown); the app goes on. */
    public void onAdDismissed() {
    }
}
