package com.rallanor.allvideodownloaderapp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One log event as JSON, starting from a copy of the reporter's base fields.
 */
final class EventMap {
    final JSONObject values;

    EventMap(HashMap base) {
        // Copies base, so fields put later never reach the caller's map.
        this.values = new JSONObject(base);
    }

    void putString(String key, String value) {
        putValue(value, key);
    }

    /**
     * Value comes before key, the reverse of JSONObject.put; a field JSONObject rejects is dropped
     * silently.
     */
    void putValue(Object value, String key) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Copies every option into the event, replacing fields of the same name. */
    void merge(LogBatch options) {
        JSONObject source = (JSONObject) options.content;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putValue(source.opt(key), key);
        }
    }
}
