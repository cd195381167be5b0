/*
 * Kotlin callback that forwards a native-ad event to analytics: kind 6 logs an impression, and
 * every other kind logs a click.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs a preloaded LFO native ad's impression (kind 6) or click (kind 7). */
public final class ContextCallback implements Function1<Object, Unit> {
    private final Context context;
    private final int kind;

    public ContextCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object ad) {
        if (kind == 6) {
            // The argument is cast to NativeAdHolder, so any other object fails with
            // ClassCastException; Unit is returned for the Kotlin caller.
            AnalyticsHelper.logImpression((NativeAdHolder) ad, context);
        } else {
            AnalyticsHelper.logClicked((NativeAdHolder) ad, context);
        }
        return Unit.INSTANCE;
    }
}
