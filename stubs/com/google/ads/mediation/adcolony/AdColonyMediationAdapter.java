/*
 * Stand-in for the AdColony mediation adapter of the Google Mobile Ads SDK (ads are not rebuilt):
 * its log tag and error factory. It shows no ad and contacts no server.
 */
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.adcolony";

    public static AdError createAdapterError(int code, String message) {
        return new AdError(code, message, ERROR_DOMAIN);
    }
}
