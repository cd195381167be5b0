package com.rallanor.allvideodownloaderapp;

/**
 * When a native ad controller requests a new ad: DEFAULT = when its screen resumes without an ad.
 */
public enum RefreshMode {
    /**
     * The only mode: a controller that already has an ad on screen requests none.
     */
    DEFAULT
}
