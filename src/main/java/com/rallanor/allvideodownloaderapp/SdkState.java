package com.rallanor.allvideodownloaderapp;

/**
 * Whether the SDK has been disabled.
 */
final class SdkState {
    /**
     * Only disable() sets this; nothing here sets it back to false.
     */
    static boolean disabled;

    private SdkState() {
    }

    static void disable() {
        disabled = true;
    }
}
