package com.rallanor.allvideodownloaderapp;

import android.view.View;

/**
 * Listener that applies window insets to a view.
 */
interface InsetsListener {
    /**
     * Returns the insets that result for the view after it has applied them.
     */
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
