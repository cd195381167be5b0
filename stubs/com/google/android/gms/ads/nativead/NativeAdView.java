/*
 * Stand-in for NativeAdView of the Google Mobile Ads SDK (ads are not rebuilt): a plain
 * FrameLayout, used only as a type. It shows no ad and contacts no server.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
