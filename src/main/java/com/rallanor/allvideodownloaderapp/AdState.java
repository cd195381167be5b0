package com.rallanor.allvideodownloaderapp;

/**
 * State handed to a NativeAdController: the ad that is ready to show.
 */
public class AdState {
    /**
     * The ready ad arrives inside an AdResult, together with its load time.
     */
    public final AdResult result;

    public AdState(AdResult result) {
        this.result = result;
    }
}
