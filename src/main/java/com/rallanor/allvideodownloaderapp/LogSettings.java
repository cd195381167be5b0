package com.rallanor.allvideodownloaderapp;

/**
 * Current SDK log level.
 */
final class LogSettings {
    /**
     * Read and written without synchronization; starts at 0, the info level in LogEntry's
     * numbering.
     */
    static int level;

    private LogSettings() {
    }
}
