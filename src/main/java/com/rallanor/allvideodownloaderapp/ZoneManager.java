/*
 * Holds one shared ZoneManager for getInstance, and buildAdOptions returns a new
 * default-constructed AdOptions on every call.
 */
package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Builds AdColony ad options from a mediation configuration.
 */
final class ZoneManager {
    private static final ZoneManager INSTANCE = new ZoneManager();

    static ZoneManager getInstance() {
        return INSTANCE;
    }

    static AdOptions buildAdOptions(MediationRewardedAdConfiguration configuration) {
        return new AdOptions();
    }
}
