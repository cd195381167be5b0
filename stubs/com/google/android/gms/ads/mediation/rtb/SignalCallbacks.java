/*
 * Stand-in for the bidding-signal callback of the Google Mobile Ads SDK (ads are not rebuilt). It
 * shows no ad and contacts no server.
 */
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {

    void onSuccess(String signals);
}
