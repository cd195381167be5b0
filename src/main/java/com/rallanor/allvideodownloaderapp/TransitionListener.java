package com.rallanor.allvideodownloaderapp;

/**
 * Told to cancel a running transition.
 */
interface TransitionListener {
    /**
     * Implementers stop the transition that is still running.
     */
    void cancelTransition();
}
