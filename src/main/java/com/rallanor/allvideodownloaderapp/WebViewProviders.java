package com.rallanor.allvideodownloaderapp;

import android.webkit.WebView;

/**
 * Gives the provider behind a WebView; without androidx.webkit it offers no web message support.
 */
public final class WebViewProviders {
    public static final Factory factory = new Factory();

    private WebViewProviders() {
    }

    public static final class Factory {
        public Provider createWebView(WebView webView) {
            // Returns a new Provider on each call; the web view argument is not kept.
            return new Provider();
        }
    }

    public static final class Provider {
        public void removeWebMessageListener(String jsObjectName) {
            // Always throws, in line with the unsupported web message listener feature.
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
