package com.rallanor.allvideodownloaderapp;

import org.json.JSONArray;

/**
 * JSON array for SDK messages.
 */
final class JsonList {
    final JSONArray values = new JSONArray();

    void add(Object value) {
        // Values keep the order of the add calls.
        values.put(value);
    }
}
