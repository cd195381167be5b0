package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ads.control.ads.AdLoadListener;
import com.ads.control.ads.AperoAd;
import com.google.android.gms.ads.AdError;

/**
 * Banner of a screen: asks the ad library for a banner of its ad unit and shows it in the
 * container, or hides the container (GONE) when no banner comes. Answers that arrive after the
 * screen is destroyed are dropped.
 */
public class BannerAdHelper {
    private final Activity activity;
    private final LifecycleOwner lifecycleOwner;
    private final AdUnitId adUnitId;
    /**
     * Not final, because attach sets it. It must be set before a load answer arrives, since both
     * callbacks use it.
     */
    private FrameLayout container;

    public BannerAdHelper(Activity activity, LifecycleOwner lifecycleOwner, AdUnitId adUnitId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.adUnitId = adUnitId;
    }

    /** Sets the container the banner goes into. */
    public void attach(FrameLayout container) {
        this.container = container;
    }

    /**
     * This alias and the next two only call attach; loadBanner(FrameLayout) does not request
     * anything.
     */
    public void attachTo(FrameLayout container) {
        attach(container);
    }

    public void setContainer(FrameLayout container) {
        attach(container);
    }

    /** Sets the container; the request follows with setAdConfig. */
    public void loadBanner(FrameLayout container) {
        attach(container);
    }

    /** Requests a banner (the app only has the default request settings). */
    public void load(AdConfig adConfig) {
        // Passes adUnitId.value to the ad library unchanged.
        AperoAd.getInstance().loadBanner(activity, adUnitId.value, new AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                // Checked on every answer, because the library may reply after the screen is
                // destroyed.
                if (isDestroyed()) {
                    return;
                }
                // Clearing first keeps a single banner even when load is called again.
                container.removeAllViews();
                container.addView((View) ad);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                if (isDestroyed()) {
                    return;
                }
                // Old banners are removed as well as hidden, so a failed reload leaves no earlier
                // ad behind.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }

    public void loadBanner(AdConfig adConfig) {
        load(adConfig);
    }

    public void setAdConfig(AdConfig adConfig) {
        load(adConfig);
    }

    private boolean isDestroyed() {
        // Only DESTROYED counts. A stopped or paused screen still receives the banner.
        return lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
