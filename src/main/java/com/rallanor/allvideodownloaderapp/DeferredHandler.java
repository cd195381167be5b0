package com.rallanor.allvideodownloaderapp;

/**
 * Handles a dependency once it becomes available.
 */
interface DeferredHandler {
    /**
     * Called with the provider once its dependency can be read.
     */
    void handle(DeferredProvider provider);
}
