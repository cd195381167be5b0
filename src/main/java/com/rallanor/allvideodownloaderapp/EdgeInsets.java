/*
 * An immutable set of four pixel insets that can only be built through of or fromPlatform, since
 * the constructor is private; toString formats all four values as text.
 */
package com.rallanor.allvideodownloaderapp;

import android.graphics.Insets;

/**
 * Four edge insets in pixels.
 */
final class EdgeInsets {
    final int left;
    final int top;
    final int right;
    final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    static EdgeInsets of(int left, int top, int right, int bottom) {
        return new EdgeInsets(left, top, right, bottom);
    }

    static EdgeInsets fromPlatform(Insets insets) {
        // Copies the four fields of android.graphics.Insets one to one.
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
