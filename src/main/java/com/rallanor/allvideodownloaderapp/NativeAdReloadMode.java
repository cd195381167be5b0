package com.rallanor.allvideodownloaderapp;

/**
 * Reload setting of NativeAdLoader (the home screen's name for RefreshMode).
 */
public enum NativeAdReloadMode {
    /**
     * Must match a RefreshMode constant name; NativeAdLoader converts by name.
     */
    DEFAULT
}
