package com.rallanor.allvideodownloaderapp;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * The banner helper under the name the wallpaper preview uses.
 */
public class BannerAdController extends BannerAdHelper {

    /**
     * Passes everything to BannerAdHelper, where all banner behaviour lives.
     */
    public BannerAdController(Activity activity, LifecycleOwner lifecycleOwner, AdUnitId adUnitId) {
        super(activity, lifecycleOwner, adUnitId);
    }
}
