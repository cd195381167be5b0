package com.rallanor.allvideodownloaderapp;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Window set-up of the immersive LFO screens. */
public final class WindowInsetsHelper {

    /**
     * Keeps the content laid out inside the system bars while the navigation bar is hidden,
     * so a bar swiped in over the screen never covers the list.
     */
    public static void applyImmersive(Window window) {
        // True has the framework inset the content by the bars; false would draw it underneath
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, true);
    }
}
