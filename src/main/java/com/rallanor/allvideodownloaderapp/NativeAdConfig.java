package com.rallanor.allvideodownloaderapp;

import java.util.ArrayList;
import java.util.List;

/**
 * What a native ad slot shows: whether ads may show, the ad layout, the ad unit, and the layouts
 * for ads from mediation networks.
 */
public class NativeAdConfig {
    /**
     * false makes the slot hide at once without any ad request.
     */
    public final boolean canShowAds;
    public final int layoutId;
    public final String adUnitId;
    /**
     * Mutable and empty at first; callers add layouts after construction.
     */
    public List<MediationLayout> mediationLayouts = new ArrayList<>();

    public NativeAdConfig(boolean canShowAds, int layoutId, String adUnitId) {
        this.canShowAds = canShowAds;
        this.layoutId = layoutId;
        this.adUnitId = adUnitId;
    }
}
