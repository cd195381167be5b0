package com.rallanor.allvideodownloaderapp;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * JavaScript bridge into the OMID script of an ad web view.
 */
final class JsBridges {
    static final Bridge adColony = new Bridge();

    private JsBridges() {
    }

    static final class Bridge {
        /** Calls omidBridge.method(params) in the page; strings are quoted, nothing happens without a web view. */
        void call(WebView webView, String method, Object... params) {
            if (webView == null) {
                return;
            }
            // The guard turns the call into a no-op on pages without the OMID bridge.
            StringBuilder js = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.").append(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                Object param = params[i];
                // Strings are JSON-quoted so their quotes and backslashes cannot end the literal;
                // other values are inserted as their String.valueOf text.
                js.append(param instanceof String ? JSONObject.quote((String) param) : String.valueOf(param));
            }
            webView.loadUrl(js.append(")}").toString());
        }
    }
}
