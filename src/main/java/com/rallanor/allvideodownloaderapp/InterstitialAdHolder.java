package com.rallanor.allvideodownloaderapp;

/**
 * A loaded interstitial of the wallpaper preview (InterstitialAdManager).
 */
public class InterstitialAdHolder {
    /** The ad library's handle of the ad. */
    public final Object ad;

    public InterstitialAdHolder(Object ad) {
        this.ad = ad;
    }

    public boolean isLoaded() {
        return ad != null;
    }
}
