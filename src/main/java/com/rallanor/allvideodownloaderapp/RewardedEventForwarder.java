/*
 * Keeps one weakly held renderer per AdColony zone in a shared static map; a no-fill for a zone
 * removes its entry and fails that renderer's load.
 */
package com.rallanor.allvideodownloaderapp;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes AdColony rewarded events to the renderer waiting on each zone.
 */
final class RewardedEventForwarder {
    static final Map<String, WeakReference<RewardedAdRenderer>> listeners = new HashMap<>();
    private static final RewardedEventForwarder INSTANCE = new RewardedEventForwarder();

    static RewardedEventForwarder getInstance() {
        return INSTANCE;
    }

    void onRequestNotFilled(String zoneId) {
        // Removing rather than reading means a second no-fill for the same zone finds nothing; a
        // renderer that was already collected also gets no callback.
        WeakReference<RewardedAdRenderer> ref = listeners.remove(zoneId);
        RewardedAdRenderer renderer = ref == null ? null : ref.get();
        if (renderer != null) {
            renderer.loadCallback.onFailure(new AdError(3, "No ad to show.", AdColonyMediationAdapter.TAG));
        }
    }
}
