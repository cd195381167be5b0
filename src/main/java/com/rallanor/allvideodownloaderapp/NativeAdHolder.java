package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** A loaded native ad: the ad view the ad SDK handed over, ready to place in a slot. */
public class NativeAdHolder {
    /**
     * Final, so a holder always shows one ad view; a new ad needs a new holder.
     */
    public final View adView;

    public NativeAdHolder(View adView) {
        this.adView = adView;
    }
}
