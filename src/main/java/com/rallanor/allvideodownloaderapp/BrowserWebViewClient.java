package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.databasess.Get_Link_Dailymotion_Vimeo;

import java.util.ArrayList;

/**
 * The in-app browser's page events: a new page resets the found videos, every loaded resource is
 * inspected for video links, and a finished page gets the MyBridg script and is saved in its tab.
 */
public class BrowserWebViewClient extends WebViewClient {
    public final HomeFragment fragment;

    public BrowserWebViewClient(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // about:blank loads leave the address bar and the found videos as they are.
        if ("about:blank".equals(url)) {
            return;
        }
        // Each real page starts with inspection on and an empty list of found videos.
        HomeFragment.linkInspectionEnabled = true;
        fragment.downloadItems = new ArrayList();
        fragment.updateDownloadButtons();
        fragment.urlEdit.setText(url);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        final Activity activity = fragment.getActivity();
        // One inspector is created and started for every loaded resource. It is given the page
        // address and title as they are at that moment.
        new Get_Link_Dailymotion_Vimeo(activity, url, view.getUrl(), view.getTitle()) {
            @Override
            public void onVideoFound(ArrayList<DownloadData> itemArrayList) {
                // Results may arrive off the UI thread, so views are touched only on it.
                activity.runOnUiThread(() -> {
                    // An empty result does not clear videos found earlier on the page.
                    if (!itemArrayList.isEmpty()) {
                        fragment.downloadItems = itemArrayList;
                        fragment.updateDownloadButtons();
                    }
                });
            }

            @Override
            public void onstartinspectingurl() {
                // The page's own progress bar already shows that loading goes on.
            }

            @Override
            public void onfinishedinspectingurl(boolean calledFromMI) {
                // Results, if any, arrive through onVideoFound.
            }
        }.start();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skips about:blank and pages that finish after the fragment was detached.
        if ("about:blank".equals(url) || !fragment.isAdded()) {
            return;
        }
        HomeFragment.webReady = true;
        view.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        // Injected on every finished page, because a new page starts with a fresh script context.
        view.evaluateJavascript(JsBridge.SCRIPT, null);
        fragment.handleLoadedPage(url, view.getTitle());
    }
}
