package com.rallanor.allvideodownloaderapp;

/**
 * A custom key/value attribute of a crash report.
 */
final class KeyValuePair {
    final String key;
    final String value;

    /**
     * Both are stored as given; null is not checked.
     */
    KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
