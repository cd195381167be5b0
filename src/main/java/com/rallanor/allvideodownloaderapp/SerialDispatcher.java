package com.rallanor.allvideodownloaderapp;

/**
 * Runs posted callbacks one after another.
 */
abstract class SerialDispatcher {
    /**
     * Callbacks run in the order they were posted, never two at once.
     */
    abstract void post(Runnable runnable);
}
