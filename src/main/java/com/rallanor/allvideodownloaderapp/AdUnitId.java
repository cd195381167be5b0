package com.rallanor.allvideodownloaderapp;

/**
 * Id of an ad unit (placement) at the ad network.
 */
public class AdUnitId {
    /**
     * Handed to the ad library unchanged, for example by BannerAdHelper.load.
     */
    public final String value;

    public AdUnitId(String value) {
        this.value = value;
    }
}
