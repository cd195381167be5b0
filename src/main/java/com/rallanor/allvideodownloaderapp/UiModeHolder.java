package com.rallanor.allvideodownloaderapp;

import android.app.UiModeManager;

/**
 * UI mode manager the OMID device category is read from.
 */
final class UiModeHolder {
    /**
     * Static and shared across the process; null until something assigns it.
     */
    static UiModeManager uiModeManager;

    private UiModeHolder() {
    }
}
