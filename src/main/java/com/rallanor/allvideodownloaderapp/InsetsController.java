package com.rallanor.allvideodownloaderapp;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Insets controller of a view's window (over WindowInsetsControllerCompat). */
public final class InsetsController {
    public final Impl impl;
    private final WindowInsetsControllerCompat compat;

    public InsetsController(WindowInsetsControllerCompat compat) {
        this.compat = compat;
        // Impl wraps the same compat controller, so the behavior set through setSystemBarsBehavior
        // also governs its hide call.
        this.impl = new Impl(compat);
    }

    /** One of the WindowInsetsControllerCompat.BEHAVIOR_* values. */
    public void setSystemBarsBehavior(int behavior) {
        compat.setSystemBarsBehavior(behavior);
    }

    /** The hide/show part of the controller. */
    public static final class Impl {
        private final WindowInsetsControllerCompat compat;

        Impl(WindowInsetsControllerCompat compat) {
            this.compat = compat;
        }

        /** Hides the navigation bar (immersive screens keep the status bar). */
        public void hideSystemBars() {
            // Only the navigation bars are hidden; the status bar stays visible.
            compat.hide(WindowInsetsCompat.Type.navigationBars());
        }
    }
}
