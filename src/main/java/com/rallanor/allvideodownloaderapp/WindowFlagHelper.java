package com.rallanor.allvideodownloaderapp;

import android.app.Activity;

/** Shows an activity over the lock screen and turns the screen on (API 27+). */
public final class WindowFlagHelper {
    public static void showWhenLocked(Activity activity) {
        // Both calls exist only from API 27, so callers must check the SDK level first.
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
    }
}
