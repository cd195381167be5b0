/*
 * Wraps a WindowInsetsCompat.Builder seeded with existing insets. InsetsBuilder creates it,
 * setSystemInsets overrides the system-window insets, and InsetsBuilder.build reads builder to
 * produce the copy.
 */
package com.rallanor.allvideodownloaderapp;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * The androidx insets builder behind InsetsBuilder.
 */
final class InsetsBuilderImpl {
    final WindowInsetsCompat.Builder builder;

    InsetsBuilderImpl(WindowInsetsCompat insets) {
        this.builder = new WindowInsetsCompat.Builder(insets);
    }

    void setSystemInsets(EdgeInsets insets) {
        // Insets.of takes left, top, right, bottom in that order, matching the EdgeInsets fields
        // one for one.
        builder.setSystemWindowInsets(Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }
}
