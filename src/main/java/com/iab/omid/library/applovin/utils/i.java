/*
 * Adds and removes WebView message listeners by JavaScript object name. Adding goes straight to
 * WebViewMessaging. Removal goes through a wrapper that WebViewProviders.factory creates around
 * the given WebView.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rallanor.allvideodownloaderapp.WebMessageCallback;
import com.rallanor.allvideodownloaderapp.WebViewFeatures;
import com.rallanor.allvideodownloaderapp.WebViewMessaging;
import com.rallanor.allvideodownloaderapp.WebViewProviders;

import java.util.Set;

public class i {
    public void a(@NonNull WebView webView, @NonNull String jsObjectName) {
        int initState = WebViewMessaging.initState;
        // Removal checks the web-message-listener feature first and throws
        // UnsupportedOperationException before any provider call when it is unsupported.
        if (!WebViewFeatures.webMessageListener.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviders.factory.createWebView(webView).removeWebMessageListener(jsObjectName);
    }

    public void a(@NonNull WebView webView, @NonNull String jsObjectName, @NonNull Set<String> origins, @NonNull WebMessageCallback callback) {
        WebViewMessaging.addWebMessageListener(webView, jsObjectName, origins, callback);
    }
}
