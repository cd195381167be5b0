package com.rallanor.allvideodownloaderapp;

import android.content.Context;

/**
 * Logs ad clicks to the app's analytics.
 */
final class AdEventLogger {
    /**
     * No instances; the class only groups a static helper.
     */
    private AdEventLogger() {
    }

    static void logAdClick(Context context, String adUnitId) {
        Analytics.logEvent(context, "ad_click");
    }
}
