/*
 * Wraps ViewCompat's apply and dispatch of window insets: each method unwraps the given
 * WindowInsetsWrapper for the view and returns ViewCompat's result in a new wrapper.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Applies and dispatches window insets to views, through androidx ViewCompat.
 */
final class ViewInsets {
    private ViewInsets() {
    }

    static WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.insets));
    }

    static WindowInsetsWrapper dispatchInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.insets));
    }
}
