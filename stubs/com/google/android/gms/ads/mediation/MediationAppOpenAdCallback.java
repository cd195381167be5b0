/*
 * Stand-in for the app-open ad mediation callback of the Google Mobile Ads SDK (ads are not
 * rebuilt); used only as a type. It shows no ad and contacts no server.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback {
}
