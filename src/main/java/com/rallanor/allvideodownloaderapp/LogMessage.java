/*
 * Pairs a log level with its text, which is held as a StringBuilder made from the given string.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * SDK log message at a level.
 */
final class LogMessage {
    final int level;
    final Object text;

    private LogMessage(int level, String text) {
        this.level = level;
        this.text = new StringBuilder(text);
    }

    static LogMessage create(int level, String text) {
        return new LogMessage(level, text);
    }
}
