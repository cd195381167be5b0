/*
 * Drives the in-app browser's progress bar and turns every pop-up request into navigation of the
 * browser's own WebView. A pop-up gets a throwaway WebView, handed back through the
 * WebViewTransport message; its first real address is loaded in the original view, and the
 * throwaway view is then destroyed.
 */
package com.rallanor.allvideodownloaderapp;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser's chrome: the progress bar follows loading, and pop-ups (new windows) load
 * in the same view.
 */
public class BrowserChromeClient extends WebChromeClient {
    public final HomeFragment fragment;

    public BrowserChromeClient(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
        // At 100 the load is complete and the bar hides; any lower value shows it again.
        fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    /**
     * The new window is a throwaway view whose first address is handed to the browser's own view.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView popup = new WebView(view.getContext());
        popup.setWebViewClient(new WebViewClient() {
            private boolean handed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView popupView, WebResourceRequest request) {
                handOver(popupView, request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageStarted(WebView popupView, String url, Bitmap favicon) {
                handOver(popupView, url);
            }

            private void handOver(WebView popupView, String url) {
                // Both shouldOverrideUrlLoading and onPageStarted can report an address, so the
                // handed flag lets only the first through; null and about:blank never count.
                if (handed || url == null || "about:blank".equals(url)) {
                    return;
                }
                handed = true;
                popupView.stopLoading();
                view.loadUrl(url);
                // Posting the destroy defers it until this client callback has returned.
                popupView.post(popupView::destroy);
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
        // Sending the message gives the new view to the WebView that asked; returning true reports
        // that a window was created.
        resultMsg.sendToTarget();
        return true;
    }
}
