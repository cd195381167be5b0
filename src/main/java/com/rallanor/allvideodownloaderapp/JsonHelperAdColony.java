package com.rallanor.allvideodownloaderapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts a value into a JSON object, ignoring the (never expected) JSON error.
 */
class JsonHelperAdColony {

    static void put(JSONObject object, String key, Object value) {
        try {
            // A failed put leaves the object unchanged and is not reported.
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
