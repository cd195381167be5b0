package com.rallanor.allvideodownloaderapp;

import org.json.JSONObject;

/**
 * JSON object whose getters return defaults instead of throwing.
 */
final class JsonMap {
    final JSONObject values = new JSONObject();

    int getInt(String key) {
        // A missing or non-numeric key gives 0; getString gives an empty string.
        return values.optInt(key);
    }

    String getString(String key) {
        return values.optString(key);
    }
}
