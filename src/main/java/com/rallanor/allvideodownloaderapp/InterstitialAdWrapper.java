package com.rallanor.allvideodownloaderapp;

/**
 * A loaded interstitial of the wallpaper list (WallpaperListInterstitial); InterstitialAdHolder is the preview's.
 */
public class InterstitialAdWrapper {
    /** The ad library's handle of the ad. */
    public final Object ad;

    public InterstitialAdWrapper(Object ad) {
        this.ad = ad;
    }

    public boolean isReady() {
        // Ready means only that a handle was given; the ad's own state is not checked.
        return ad != null;
    }
}
