package com.rallanor.allvideodownloaderapp;

/**
 * Metadata sent with each log batch.
 */
final class LogMetadata {
    /**
     * All fields keep their defaults (0 or null) until set.
     */
    int index;
    String environment;
    String version;
}
