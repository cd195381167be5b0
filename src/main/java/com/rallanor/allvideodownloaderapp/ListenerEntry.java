package com.rallanor.allvideodownloaderapp;

import android.os.Handler;

/**
 * A load event listener and the handler it is called on.
 */
final class ListenerEntry {
    /**
     * The listener's callbacks are posted to this handler, so they run on its looper's thread.
     */
    final Handler handler;
    final Object listener;

    ListenerEntry(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
