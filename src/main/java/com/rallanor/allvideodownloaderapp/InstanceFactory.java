package com.rallanor.allvideodownloaderapp;

/**
 * Factory giving one instance.
 */
interface InstanceFactory {
    /**
     * Returns an untyped Object; callers must cast it to the type they expect.
     */
    Object get();
}
