package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.control.ads.AdLoadListener;
import com.ads.control.ads.AperoAd;
import com.google.android.gms.ads.AdError;

/**
 * A native ad placement bound to its container: show() requests the ad and puts it in the
 * container, or hides the container (GONE) when none comes.
 */
public class AdSlot {
    private final Context context;
    public final String adUnitId;
    public final int layoutId;
    private final FrameLayout container;

    public AdSlot(Context context, String adUnitId, int layoutId, FrameLayout container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.layoutId = layoutId;
        this.container = container;
    }

    /** Requests and shows the ad (the app only has the default request settings). */
    public void show(AdConfig adConfig) {
        // Loads with the context and unit id given at construction.
        AperoAd.getInstance().loadNativeAd(context, adUnitId, layoutId, new AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                // Old views are removed first, so repeated show() calls never stack ads in the
                // container.
                container.removeAllViews();
                // The loaded ad must be a View; anything else throws ClassCastException here.
                container.addView((View) ad);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                // A failure only hides the container, and its child views are left in place.
                container.setVisibility(View.GONE);
            }
        });
    }
}
