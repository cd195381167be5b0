package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.ads.AdError;

/**
 * Told when ad zones are ready, or that initialisation failed.
 */
interface ZoneInitListener {
    /**
     * The success path. Failures arrive in onInitializationFailed with the AdError.
     */
    void loadAdUnit();

    void onInitializationFailed(AdError adError);
}
