package com.rallanor.allvideodownloaderapp;

/**
 * Caller through which a child source reports to its composite.
 */
final class ChildSourceCaller implements SourceCaller {
    final CompositeMediaSource owner;
    /**
     * The id names this child within its composite.
     */
    final Object id;

    ChildSourceCaller(CompositeMediaSource owner, Object id) {
        this.owner = owner;
        this.id = id;
    }
}
