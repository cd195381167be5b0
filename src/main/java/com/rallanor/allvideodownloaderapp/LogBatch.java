package com.rallanor.allvideodownloaderapp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/**
 * Builder multiplexer of the SDK log reporter: kind 4 builds a LogEntry, kind 3 collects events in
 * a JSON array, any other kind holds JSON options.
 */
final class LogBatch {
    final int kind;
    final Object content;

    LogBatch(int kind) {
        this.kind = kind;
        // The content type is fixed here; calling a method meant for another kind fails with
        // ClassCastException.
        this.content = kind == 4 ? new LogEntry() : kind == 3 ? new JSONArray() : new JSONObject();
    }

    /** The entry is stamped with the time it is built. */
    LogEntry build() {
        LogEntry entry = (LogEntry) content;
        // The same entry is stamped on every call, so building twice overwrites the time.
        entry.timestamp = new Date();
        return entry;
    }

    boolean getBoolean(String key) {
        return ((JSONObject) content).optBoolean(key);
    }

    void add(EventMap event) {
        ((JSONArray) content).put(event.values);
    }
}
