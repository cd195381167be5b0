package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Rewarded ad request of the AdColony adapter: its load callback and configuration.
 */
final class RewardedAdRenderer {
    /**
     * Gets onFailure when the zone has no fill; see RewardedEventForwarder.
     */
    MediationAdLoadCallback loadCallback;
    MediationRewardedAdConfiguration adConfiguration;
}
