package com.rallanor.allvideodownloaderapp;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, on the next draw of the window: kind 0 (after going home) saves the current tab as
 * the home page with a picture of it; kind 1 saves what the screen shows now (the page when the
 * browser is open, else home) into the current tab, adding the first tab when there is none.
 */
public class RootPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment fragment;
    public final View root;
    public final int kind;

    public RootPreDrawListener(HomeFragment fragment, View root, int kind) {
        this.fragment = fragment;
        this.root = root;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first, so the save happens for one frame only.
        root.getViewTreeObserver().removeOnPreDrawListener(this);
        // A detached fragment skips the save but still lets the frame draw.
        if (!fragment.isAdded()) {
            return true;
        }
        // Kind 0 never counts as browsing, so it always saves the home page. A web view that is
        // visible but has no URL also saves home.
        boolean browsing = kind == 1 && HomeFragment.webContainer.getVisibility() == View.VISIBLE
                && HomeFragment.webView.getUrl() != null;
        if (browsing) {
            fragment.saveDownloadedData(HomeFragment.webView.getUrl(),
                    fragment.captureViewAsPng(HomeFragment.webView), HomeFragment.webView.getTitle());
        } else {
            // "blank:page" stands for the home page. Its picture is the whole root view and it has
            // no title.
            fragment.saveDownloadedData("blank:page", fragment.captureViewAsPng(root), null);
        }
        return true;
    }
}
