package com.rallanor.allvideodownloaderapp;

/**
 * Provider of one dependency.
 */
interface InstanceProvider {
    /**
     * Returns the dependency as an Object; the caller casts it to its type.
     */
    Object get();
}
