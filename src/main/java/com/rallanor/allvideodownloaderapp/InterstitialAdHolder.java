package com.rallanor.allvideodownloaderapp;

/**
 * A loaded interstitial of the wallpaper preview (InterstitialAdManager).
 */
public class InterstitialAdHolder extends InterstitialAdWrapper {

    public InterstitialAdHolder(Object ad) {
        super(ad);
    }

    public boolean isLoaded() {
        // Loaded means only that an ad handle is present, not null.
        return isReady();
    }
}
