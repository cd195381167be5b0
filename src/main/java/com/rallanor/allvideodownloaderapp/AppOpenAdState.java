package com.rallanor.allvideodownloaderapp;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

/**
 * App open ad request: its load callback, the callback returned on success, and the loaded ad.
 */
final class AppOpenAdState {
    /**
     * All three fields start null and are filled in by the code that runs the request.
     */
    MediationAppOpenAdCallback adCallback;
    MediationAdLoadCallback loadCallback;
    PAGAppOpenAd appOpenAd;
}
