package com.rallanor.allvideodownloaderapp;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ads.control.admob.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application. Before any screen runs it sets up what every screen reads: the application
 * context and analytics handles, the notification preferences and the ad SDK.
 */
public class MainApplication extends Application {
    public static MainApplication instance;
    /** The same object as instance, under the names the screens use for logging. */
    public static MainApplication analytics;
    public static MainApplication firebaseAnalytics;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens can read these
        // statics as already set.
        instance = this;
        analytics = this;
        firebaseAnalytics = this;
        appContext = this;
        AppConfig.appContext = this;
        AppConfig.currentContext = this;
        // Created here so NotificationPrefs.instance exists before any screen reads it.
        NotificationPrefs.instance = new NotificationPrefs(getSharedPreferences("NotificationPrefs", MODE_PRIVATE));
        AppOpenManager.getInstance().init(this);
    }

    /** Logs an event with its parameters (argument order as the screens call it). */
    public void logEvent(Bundle params, String event) {
        // FirebaseAnalytics takes the event name first; this method swaps the order for its
        // callers.
        FirebaseAnalytics.getInstance(this).logEvent(event, params);
    }
}
