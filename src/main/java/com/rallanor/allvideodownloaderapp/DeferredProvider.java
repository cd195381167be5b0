package com.rallanor.allvideodownloaderapp;

/**
 * A dependency that may become available later.
 */
interface DeferredProvider {
    /**
     * Returns the dependency this provider holds.
     */
    Object get();
}
