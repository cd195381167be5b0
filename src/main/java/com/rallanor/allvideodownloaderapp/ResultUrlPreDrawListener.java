package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, on the next draw after a screen returned a link (request 111): opens it in the browser.
 */
public class ResultUrlPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment fragment;
    public final View decorView;
    public final String url;

    public ResultUrlPreDrawListener(HomeFragment fragment, View decorView, String url) {
        this.fragment = fragment;
        this.decorView = decorView;
        this.url = url;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first, so it acts on a single frame only.
        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The web view is shown before the link is handed to searchOrOpenUrl.
        HomeFragment.showWebView();
        fragment.searchOrOpenUrl(url);
        // Returning true lets the pending frame draw.
        return true;
    }
}
