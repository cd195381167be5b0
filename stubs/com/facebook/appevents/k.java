/*
 * Stand-in for an obfuscated ad-measurement bridge (com.facebook.appevents.k; ads are not rebuilt)
 * that forwards session events to the measurement script in an ad's WebView. Measurement is off in
 * this build, so nothing is forwarded. It shows no ad and contacts no server.
 */
package com.facebook.appevents;

import android.webkit.WebView;

public class k {
    public static k c = new k();

    public void b(WebView webView, String method, Object... args) {
    }
}
