/*
 * Sets or clears one bit in the decor view's system UI visibility flags.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.Window;

/** API 23-29: the light-status-bar flag of the decor view's system UI visibility. */
public class Api23WindowInsetsController extends LightStatusBarController {
    protected final Window window;
    protected final View decorView;

    public Api23WindowInsetsController(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    @Override
    public void setLightStatusBar(boolean light) {
        int flags = decorView.getSystemUiVisibility();
        // Reading the current flags and then OR-ing in or masking out only this bit keeps every
        // other flag set; for example, flags 0 with light true become 0x2000.
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
