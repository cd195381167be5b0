package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Event logging through Firebase Analytics, plus a few string and enum helpers the compiler
 * merged into this class.
 */
public class Analytics {

    /** Logs an event with no parameters. */
    public static void logEvent(Context context, String event) {
        // Passes an empty Bundle rather than null to Firebase.
        logEvent(context, event, new Bundle());
    }

    public static void logEvent(Context context, String event, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    /** Logs a screen view with the screen's name. */
    public static void logScreen(Context context, String screenName) {
        Bundle params = new Bundle();
        // Uses Firebase's standard screen_view event with its screen_name parameter.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * Returns the builder, not a string, so appendAndBuild can finish it later.
     */
    public static StringBuilder startBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * The builder is not cleared, so a later append extends the same text.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Appends the name and the extension, e.g. ("sunset", ".jpg") gives "sunset.jpg". */
    public static String buildFileName(StringBuilder builder, String name, String extension) {
        return appendAndBuild(builder, name, extension);
    }

    /** The constants of the app's ad enums: 0 AdConfig, 1 RefreshMode, 2 AdStyle. */
    public static Object[] enumValues(int kind) {
        // Any kind other than 0 or 1, negatives included, gives the AdStyle constants.
        switch (kind) {
            case 0:
                return AdConfig.values();
            case 1:
                return RefreshMode.values();
            default:
                return AdStyle.values();
        }
    }
}
