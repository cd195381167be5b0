package com.rallanor.allvideodownloaderapp;

/**
 * Common type of the per-API status-bar controllers (Api30/Api26/Api23/Legacy): switches the
 * status-bar icons to dark ("light status bar") or back.
 */
public abstract class LightStatusBarController {
    /**
     * true switches the status-bar icons to dark for a light background; false restores light
     * icons.
     */
    public abstract void setLightStatusBar(boolean light);
}
