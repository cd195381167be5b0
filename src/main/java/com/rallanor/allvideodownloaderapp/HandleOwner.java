package com.rallanor.allvideodownloaderapp;

/**
 * Owner of a listener handle (DispatchRunnable kind 17).
 */
final class HandleOwner {
    /**
     * Null until a handle is assigned.
     */
    ListenerHandle handle;
}
