/*
 * Every public helper goes through the private put, which writes into the JSONObject held by a
 * JsonMap and swallows JSONException, so callers never handle a checked exception.
 */
package com.rallanor.allvideodownloaderapp;

import org.json.JSONException;

/**
 * Puts values into SDK JSON maps; JSON errors are ignored.
 */
final class JsonUtil {
    private JsonUtil() {
    }

    /**
     * The value comes first here, unlike the other put helpers, so callers must keep this argument
     * order.
     */
    static void putInt(int value, JsonMap map, String key) {
        put(map, key, value);
    }

    static void putString(JsonMap map, String key, String value) {
        put(map, key, value);
    }

    static JsonList newArray() {
        return new JsonList();
    }

    /**
     * The list's JSONArray object itself is stored under key, not its JsonList wrapper.
     */
    static void putArray(JsonMap map, String key, JsonList list) {
        put(map, key, list.values);
    }

    static void putBoolean(JsonMap map, String key, boolean value) {
        put(map, key, value);
    }

    private static void put(JsonMap map, String key, Object value) {
        try {
            map.values.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
