package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the ProgressHost whose dialog DispatchRunnable kind 25 dismisses.
 */
final class DialogCallback {
    final Object owner;

    DialogCallback(Object owner) {
        this.owner = owner;
    }
}
