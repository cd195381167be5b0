package com.rallanor.allvideodownloaderapp;

/**
 * Attach, detach and release callbacks.
 */
interface LifecycleCallbacks {
    void onAttach();

    void onDetach();

    /**
     * The three calls are declared independently; this interface imposes no order among them.
     */
    void onRelease();
}
