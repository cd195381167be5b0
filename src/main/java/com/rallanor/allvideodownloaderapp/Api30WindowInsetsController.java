/*
 * Sets or clears the light-status-bar appearance through the window's WindowInsetsController.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30+: the window's own insets controller sets the status-bar appearance. */
public class Api30WindowInsetsController extends LightStatusBarController {
    private final Window window;

    public Api30WindowInsetsController(Window window) {
        this.window = window;
    }

    @Override
    public void setLightStatusBar(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The mask limits the change to this one bit: passing the flag sets it, passing 0 clears
        // it, and other bar appearances stay as they are.
        window.getInsetsController().setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
