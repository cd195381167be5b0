/*
 * Stand-in for the mediation load callback of the Google Mobile Ads SDK (ads are not rebuilt). It
 * shows no ad and contacts no server.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {

    C onSuccess(A ad);

    void onFailure(AdError error);
}
