/*
 * Stand-in for the Firebase Analytics SDK (com.google.firebase:firebase-analytics), which is not
 * served for this build. It contacts no server: every event is only recorded in memory, so a
 * test or the start command can read what the app logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    /** Event names the app uses. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    /** Parameter names the app uses. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private static FirebaseAnalytics instance;

    /** Names of the logged events, oldest first. */
    public final List<String> eventNames = new ArrayList<>();
    /** Parameters of the logged events (same order as eventNames; an empty Bundle for none). */
    public final List<Bundle> eventParams = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }
}
