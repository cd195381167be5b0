package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Window-insets look-ups for a view. */
public final class ViewInsetsUtil {

    /** The insets controller of the view's window, or null when the view has no window. */
    public static InsetsController getInsetsController(View view) {
        // Each call makes a new InsetsController around the compat controller; nothing is cached.
        WindowInsetsControllerCompat compat = ViewCompat.getWindowInsetsController(view);
        return compat != null ? new InsetsController(compat) : null;
    }
}
