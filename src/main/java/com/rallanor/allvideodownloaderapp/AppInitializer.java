package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.Build;

/**
 * One-time set-up run by the main screen: the push notification channel is registered up front,
 * so it is listed in the system settings before the first message arrives.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    public static synchronized void init(Context context) {
        // Later calls return at once. The flag is set even on versions that skip the channel step.
        if (initialized) {
            return;
        }
        initialized = true;
        // Notification channels exist only from API 26 (Android 8.0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.prepareChannel();
        }
    }
}
