/*
 * The constructor and both setters forward straight to NativeAdController; nothing is stored here.
 */
package com.rallanor.allvideodownloaderapp;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * The native ad slot under the names the home screen uses.
 */
public class NativeAdLoader extends NativeAdController {

    public NativeAdLoader(FragmentActivity activity, LifecycleOwner lifecycleOwner, NativeAdConfig config) {
        super(activity, lifecycleOwner, config);
    }

    public void setReloadMode(NativeAdReloadMode reloadMode) {
        // Converts by constant name, so every NativeAdReloadMode constant (here only DEFAULT)
        // needs a same-named RefreshMode constant, or valueOf throws IllegalArgumentException.
        setRefreshMode(RefreshMode.valueOf(reloadMode.name()));
    }

    public void setAdCallback(NativeAdCallback callback) {
        addCallback(callback);
    }
}
