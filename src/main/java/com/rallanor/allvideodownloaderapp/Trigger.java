package com.rallanor.allvideodownloaderapp;

/**
 * Something that can be fired once (DispatchRunnable kinds 18-20).
 */
interface Trigger {
    /**
     * Fires the action; the interface itself does not stop repeat calls.
     */
    void trigger();
}
