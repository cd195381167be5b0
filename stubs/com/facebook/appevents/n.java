/*
 * Stand-in for an obfuscated helper of the Pangle mediation adapter (com.facebook.appevents.n; ads
 * are not rebuilt) that builds an SDK error. It shows no ad and contacts no server.
 */
package com.facebook.appevents;

import com.google.android.gms.ads.AdError;

public class n {
    public static final String PANGLE_SDK_ERROR_DOMAIN = "com.pangle.ads";

    public static AdError g(int code, String message) {
        return new AdError(code, message, PANGLE_SDK_ERROR_DOMAIN);
    }
}
