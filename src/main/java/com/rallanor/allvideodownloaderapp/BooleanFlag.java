/*
 * BooleanFlag is an immutable holder for one boolean, set at construction and read through the
 * public field.
 */
package com.rallanor.allvideodownloaderapp;

public final class BooleanFlag {
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    // The int argument is ignored.
    public BooleanFlag(boolean enabled, int variant) {
        this.enabled = enabled;
    }
}
