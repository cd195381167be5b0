package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.Window;

/**
 * Below API 23 the status-bar icons cannot be darkened, so a light status bar is not
 * possible; the status bar colour alone is used there.
 */
public class LegacyWindowInsetsController extends LightStatusBarController {
    /**
     * Both arguments are ignored, since nothing changes below API 23.
     */
    public LegacyWindowInsetsController(Window window, View decorView) {
    }

    @Override
    public void setLightStatusBar(boolean light) {
        // no system support before API 23
    }
}
