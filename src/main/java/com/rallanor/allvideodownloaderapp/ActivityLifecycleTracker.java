package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lifecycle log of the activity it is registered on (Activity.registerActivityLifecycleCallbacks,
 * API 29+), so the main screen's comings and goings show in the log next to the ad and
 * notification events.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    private static void log(Activity activity, String state) {
        Log.d(TAG, activity.getClass().getSimpleName() + " " + state);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        log(activity, "destroyed");
    }
}
