package com.rallanor.allvideodownloaderapp;

/**
 * Callback posted for a listener handle; it only marks the handle as delivered.
 */
final class HandleCallback implements Runnable {
    final ListenerHandle handle;
    boolean delivered;

    HandleCallback(ListenerHandle handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        // Only ever set, never reset; handle is not touched here.
        delivered = true;
    }
}
