package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide handle on the app's "AppDataStore" preferences file, opened once with the
 * application context when the main screen starts.
 */
public final class AppDataStore {
    private static AppDataStore instance;

    public final SharedPreferences preferences;

    private AppDataStore(Context context) {
        preferences = context.getSharedPreferences("AppDataStore", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls still open one instance. The context of later calls
     * is ignored.
     */
    public static synchronized AppDataStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds on to the screen that
            // created it.
            instance = new AppDataStore(context.getApplicationContext());
        }
        return instance;
    }
}
