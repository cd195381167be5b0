package com.rallanor.allvideodownloaderapp;

import android.webkit.WebView;

import java.util.Set;

/**
 * Adds web message listeners to a WebView, after checking the feature is supported.
 */
public final class WebViewMessaging {
    public static int initState;

    private WebViewMessaging() {
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules, WebMessageCallback callback) {
        // This check always fails here, so the method always throws UnsupportedOperationException
        // and no listener is added.
        if (!WebViewFeatures.webMessageListener.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
