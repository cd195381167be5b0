/*
 * Reads the system-window insets of one WindowInsetsCompat: the four getters pass each side
 * straight through. Impl is an inner class bound to the same wrapper and reports whether those
 * insets were consumed.
 */
package com.rallanor.allvideodownloaderapp;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets, backed by androidx WindowInsetsCompat.
 */
final class WindowInsetsWrapper {
    final WindowInsetsCompat insets;
    final Impl impl = new Impl();

    WindowInsetsWrapper(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    int getLeftInset() {
        return insets.getSystemWindowInsetLeft();
    }

    int getTopInset() {
        return insets.getSystemWindowInsetTop();
    }

    int getRightInset() {
        return insets.getSystemWindowInsetRight();
    }

    int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }

    final class Impl {
        boolean isConsumed() {
            return insets.isConsumed();
        }
    }
}
