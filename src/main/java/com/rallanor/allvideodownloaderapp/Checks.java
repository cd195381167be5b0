package com.rallanor.allvideodownloaderapp;

/**
 * Small argument checks and the log tag prefix used by the library pieces.
 */
final class Checks {
    private Checks() {
    }

    static String tagOf(String tag) {
        // For example, tagOf("Uploader") gives "TRuntime.Uploader".
        return "TRuntime." + tag;
    }

    static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown without a message.
            throw new IllegalArgumentException();
        }
    }

    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
