package com.rallanor.allvideodownloaderapp;

import androidx.fragment.app.Fragment;

/**
 * Restores the list scroll of an LFO screen (kind 13 LFOSelectFragment, 14 LfoGroupFragment)
 * to the offset kept in pendingScrollY.
 */
public final class FragmentRunnable implements Runnable {
    private final Fragment fragment;
    private final int kind;

    public FragmentRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        BaseLfoFragment screen = (BaseLfoFragment) fragment;
        // The post may outlive the view; then there is nothing to scroll.
        if (screen.getView() != null) {
            // scrollBy is relative to the current position.
            screen.getBinding().recyclerView.scrollBy(0, screen.pendingScrollY);
        }
    }
}
