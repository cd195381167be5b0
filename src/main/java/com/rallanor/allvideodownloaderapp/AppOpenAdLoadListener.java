/*
 * Receives the outcome of an app-open ad load and passes it to the AppOpenAdState stored as the
 * holder's target, whose loadCallback hears either success or failure.
 */
package com.rallanor.allvideodownloaderapp;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

public final class AppOpenAdLoadListener implements PAGAppOpenAdLoadListener {
    public final AppOpenAdHolder loader;

    public AppOpenAdLoadListener(AppOpenAdHolder appOpenAdLoader) {
        this.loader = appOpenAdLoader;
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public final void onAdLoaded(Object obj) {
        PAGAppOpenAd ad = (PAGAppOpenAd) obj;
        AppOpenAdHolder appOpenAdHolder = this.loader;
        AppOpenAdState state = (AppOpenAdState) appOpenAdHolder.target;
        state.adCallback = (MediationAppOpenAdCallback) state.loadCallback.onSuccess(state);
        ((AppOpenAdState) appOpenAdHolder.target).appOpenAd = ad;
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public final void onError(int code, String message) {
        AdError error = com.facebook.appevents.n.g(code, message);
        error.toString();
        ((AppOpenAdState) this.loader.target).loadCallback.onFailure(error);
    }
}
