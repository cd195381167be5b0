package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the ad host fragment DispatchRunnable kind 23 shows or hides the ad of.
 */
final class FragmentCallback {
    final Object fragment;

    FragmentCallback(Object fragment) {
        this.fragment = fragment;
    }
}
