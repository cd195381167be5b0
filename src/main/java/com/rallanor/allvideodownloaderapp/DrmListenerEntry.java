package com.rallanor.allvideodownloaderapp;

import android.os.Handler;

/**
 * A DRM event listener and the handler it is called on.
 */
final class DrmListenerEntry {
    /**
     * Kept with the listener so each entry is called on its own handler's thread.
     */
    final Handler handler;
    final Object listener;

    DrmListenerEntry(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
