package com.rallanor.allvideodownloaderapp;

/**
 * Forwards a child media source's events to its composite; also carries the executor-thread flag
 * DispatchRunnable kind 15 sets.
 */
final class ChildEventForwarder {
    final CompositeMediaSource owner;
    final Object id;
    /**
     * Typed as Object, so users cast it to ThreadLocal. Each thread sees its own flag, null until
     * set.
     */
    final Object threadFlag = new ThreadLocal<Boolean>();

    ChildEventForwarder(CompositeMediaSource owner, Object id) {
        this.owner = owner;
        this.id = id;
    }
}
