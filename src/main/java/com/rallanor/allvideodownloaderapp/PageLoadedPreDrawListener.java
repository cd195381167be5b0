package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, on the first draw after a page has loaded: saves the page's link, title and a
 * thumbnail of the browser into the current tab.
 */
public class PageLoadedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment fragment;
    public final View decorView;
    public final String url;
    public final String title;

    public PageLoadedPreDrawListener(HomeFragment fragment, View decorView, String url, String title) {
        this.fragment = fragment;
        this.decorView = decorView;
        this.url = url;
        this.title = title;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the save happens once, although pre-draw fires before every frame.
        decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.saveDownloadedData(url, fragment.captureViewAsPng(HomeFragment.webView), title);
        // True lets this frame draw; the listener only reads the view.
        return true;
    }
}
