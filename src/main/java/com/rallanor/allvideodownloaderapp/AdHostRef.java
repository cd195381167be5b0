package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the ad host fragment DispatchRunnable kind 23 shows or hides the ad of.
 */
final class AdHostRef {
    final Object fragment;

    AdHostRef(Object fragment) {
        this.fragment = fragment;
    }
}
