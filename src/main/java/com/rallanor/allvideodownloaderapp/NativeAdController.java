/*
 * Keeps one native ad per screen lifecycle. The constructor registers for lifecycle events:
 * ON_RESUME starts load when the refresh mode is DEFAULT and no ad is held, and ON_DESTROY calls
 * destroy. load sets the loading flag, starts the shimmer and asks AperoAd for an ad. The answer
 * clears the flag and, unless the slot was destroyed, goes through showAd or hideSlot. Those
 * update the container and the shimmer, then tell the callbacks and after them the listeners. The
 * container and the shimmer may be attached after a request has already started.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ads.control.ads.AdLoadListener;
import com.ads.control.ads.AperoAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad slot of a screen. When the screen resumes without an ad it asks the ad library for
 * one (shimmer running meanwhile); a loaded ad goes into the container, otherwise the container
 * and the shimmer are hidden (GONE). Callbacks and listeners hear either answer.
 */
public class NativeAdController implements LifecycleEventObserver {
    private final FragmentActivity activity;
    private final LifecycleOwner lifecycleOwner;
    private final NativeAdConfig config;
    private final List<NativeAdCallback> callbacks = new ArrayList<>();
    private final List<NativeAdListener> listeners = new ArrayList<>();
    private FrameLayout adContainer;
    private ShimmerFrameLayout shimmerView;
    /**
     * Only DEFAULT lets ON_RESUME load by itself; in any other mode requests come only through
     * loadAd.
     */
    private RefreshMode refreshMode = RefreshMode.DEFAULT;
    /**
     * Blocks a second request while one is pending; setShimmerView reads it to start a shimmer
     * that is attached late.
     */
    private boolean loading;
    /**
     * Once set it is never cleared, so load returns at once and any answer that arrives later is
     * dropped.
     */
    private boolean destroyed;

    /** The ad shown in this slot, null until one has loaded. */
    public NativeAdHolder loadedAd;
    /** Placement the LFO screens request through loadAd; null when they should not request. */
    public AdSlot adSlot;
    public AdState adState;

    public NativeAdController(FragmentActivity activity, LifecycleOwner lifecycleOwner, NativeAdConfig config) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.config = config;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // After a load has failed, loadedAd is still null, so the next resume asks again; once an
        // ad is shown, no further resume does.
        if (event == Lifecycle.Event.ON_RESUME && refreshMode == RefreshMode.DEFAULT && loadedAd == null) {
            load();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

    public void setAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    public void attachAdContainer(FrameLayout adContainer) {
        setAdContainer(adContainer);
    }

    public void setShimmerView(ShimmerFrameLayout shimmerView) {
        this.shimmerView = shimmerView;
        // A shimmer attached while a request is in flight must start here, because showShimmer
        // already ran when there was no view to show.
        if (loading) {
            showShimmer();
        }
    }

    public void setShimmerContainer(ShimmerFrameLayout shimmerView) {
        setShimmerView(shimmerView);
    }

    public void setRefreshMode(RefreshMode refreshMode) {
        this.refreshMode = refreshMode;
    }

    public void setAdListener(NativeAdCallback callback) {
        addCallback(callback);
    }

    public void removeAdListener(NativeAdCallback callback) {
        removeCallback(callback);
    }

    public void addCallback(NativeAdCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(NativeAdCallback callback) {
        callbacks.remove(callback);
    }

    public void addListener(NativeAdListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    /** Requests an ad for this slot now (the request names this controller's own slot). */
    public void loadAd(AdLoadAction action) {
        // Goes through the same guards as the automatic load: it does nothing while a request is
        // pending or after destroy.
        load();
    }

    /** Shows an ad that is already loaded. */
    public void setAdState(AdState adState) {
        this.adState = adState;
        // Needs adState, its result and its ad to be non-null; the ad's view replaces the
        // container's contents and every callback hears onAdLoaded.
        loadedAd = adState.result.ad;
        showAd(loadedAd.adView);
    }

    /** Stops the slot: no more requests or answers, and the shown ad is removed. */
    public void destroy() {
        destroyed = true;
        lifecycleOwner.getLifecycle().removeObserver(this);
        // Callbacks and listeners are dropped, so nothing is reported to them after destroy.
        callbacks.clear();
        listeners.clear();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        loadedAd = null;
    }

    private void load() {
        if (loading || destroyed) {
            return;
        }
        // With ads disabled, no request is made, yet the slot collapses and callbacks and
        // listeners still hear onAdFailedToLoad.
        if (!config.canShowAds) {
            hideSlot();
            return;
        }
        loading = true;
        showShimmer();
        AperoAd.getInstance().loadNativeAd(activity, config.adUnitId, config.layoutId, new AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                loading = false;
                if (destroyed) {
                    return;
                }
                // The library's answer is used as the ad view; loadedAd is set before showAd, so a
                // resume during the notifications does not start another request.
                loadedAd = new NativeAdHolder((View) ad);
                showAd(loadedAd.adView);
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                loading = false;
                if (destroyed) {
                    return;
                }
                hideSlot();
            }
        });
    }

    private void showShimmer() {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        }
    }

    private void hideShimmer() {
        if (shimmerView != null) {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
        }
    }

    private void showAd(View adView) {
        hideShimmer();
        if (adContainer != null) {
            // Emptying the container first means it holds at most one ad view, and a new ad
            // replaces the old one.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }
        // Loops run over copies, so a callback that adds or removes one, for example through
        // removeAdListener, does not break the iteration.
        for (NativeAdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdLoaded();
        }
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdLoaded();
        }
    }

    private void hideSlot() {
        hideShimmer();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
        for (NativeAdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdFailedToLoad();
        }
        for (NativeAdListener listener : new ArrayList<>(listeners)) {
            listener.onAdFailedToLoad();
        }
    }
}
