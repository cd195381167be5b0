/*
 * Logs LFO native-ad impressions and clicks under fixed event names with empty bundles, and logs
 * screen views through a FirebaseAnalytics instance.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Analytics events of the LFO screens. */
public final class AnalyticsHelper {

    public static void logImpression(NativeAdHolder ad, Context context) {
        Analytics.logEvent(context, "lfo_native_impression", new Bundle());
    }

    public static void logClicked(NativeAdHolder ad, Context context) {
        Analytics.logEvent(context, "lfo_native_click", new Bundle());
    }

    /**
     * Unlike Analytics.logScreen, the caller passes in the analytics instance instead of a context
     * for looking it up.
     */
    public static void logScreenView(FirebaseAnalytics analytics, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
