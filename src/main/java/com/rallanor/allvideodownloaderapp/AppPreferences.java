package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general preference file ("MyAppPreferences", the one util/Common reads and
 * writes), opened once with the application context.
 */
public class AppPreferences {
    private static AppPreferences instance;

    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // Uses the application context whatever the caller passes, so no Activity is kept.
        preferences = context.getApplicationContext().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance; the context of later calls is ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }
}
