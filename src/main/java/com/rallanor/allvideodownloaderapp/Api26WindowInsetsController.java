package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.Window;

/** API 26-29: same status-bar handling as API 23 (26 only adds the navigation-bar flag). */
public class Api26WindowInsetsController extends Api23WindowInsetsController {
    /**
     * Adds no behaviour; setLightStatusBar is inherited from the API 23 controller.
     */
    public Api26WindowInsetsController(Window window, View decorView) {
        super(window, decorView);
    }
}
