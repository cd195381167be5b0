package com.rallanor.allvideodownloaderapp;

/**
 * WebView features the app can use. Web message listeners need androidx.webkit, which is not
 * bundled, so they are unsupported.
 */
public final class WebViewFeatures {
    public static final Feature webMessageListener = new Feature();

    private WebViewFeatures() {
    }

    public static final class Feature {
        public boolean isSupported() {
            // Always false, so addWebMessageListener always throws.
            return false;
        }
    }
}
