package com.rallanor.allvideodownloaderapp;

/**
 * Entry action handler bound to shared prefs and its two dependency sources.
 */
final class KeyedActionHandler implements ActionHandler {
    final NotificationPrefs prefs;
    final DependencyProvider firstSource;
    final DependencyProvider secondSource;
    final int key;

    /**
     * Only stores its arguments; nothing is read from the prefs or the two sources when it is
     * built.
     */
    KeyedActionHandler(NotificationPrefs prefs, DependencyProvider firstSource, DependencyProvider secondSource, int key) {
        this.prefs = prefs;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.key = key;
    }
}
