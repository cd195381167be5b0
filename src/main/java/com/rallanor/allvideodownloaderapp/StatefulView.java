package com.rallanor.allvideodownloaderapp;

/**
 * List view whose drawable state refresh waits for a posted hover runnable (DispatchRunnable kind
 * 3).
 */
abstract class StatefulView {
    /**
     * Hover runnable the drawable state refresh waits for.
     */
    Runnable pendingStateRunnable;

    abstract void drawableStateChanged();
}
