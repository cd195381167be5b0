package com.rallanor.allvideodownloaderapp;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Weak reference to an ad web view.
 */
final class WeakWebViewRef extends WeakReference<WebView> {
    /**
     * Held weakly so the web view can be collected; get() may then return null.
     */
    WeakWebViewRef(WebView webView) {
        super(webView);
    }
}
