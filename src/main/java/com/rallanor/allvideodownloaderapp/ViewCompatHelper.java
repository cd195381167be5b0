package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Posts a runnable for the next animation frame, through androidx ViewCompat.
 */
final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    static void postOnAnimation(View view, Runnable action) {
        ViewCompat.postOnAnimation(view, action);
    }
}
