/*
 * Holds one SDK log line for the reporter: a numeric level, the metadata, the message text and the
 * time LogBatch.build stamps on it.
 */
package com.rallanor.allvideodownloaderapp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One SDK log line: level (0 info, 1 warning, 2 error), metadata, message and time.
 */
final class LogEntry {
    /**
     * Writes a date with milliseconds and a numeric zone offset; the fixed US locale keeps the
     * digits and text locale-independent.
     */
    static final DateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    int level;
    LogMetadata metadata;
    String message;
    Date timestamp;

    String getLevelName() {
        switch (level) {
            case 0:
                return "Info";
            case 1:
                return "Warn";
            case 2:
                return "Error";
            // Any level outside 0 to 2, such as 3 or -1, gets this text.
            default:
                return "UNKNOWN LOG LEVEL";
        }
    }
}
