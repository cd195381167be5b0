package com.rallanor.allvideodownloaderapp;

/**
 * A child source of a composite, with its caller and event forwarder.
 */
final class ChildSourceEntry {
    final MediaSourceApi source;
    final SourceCaller caller;
    final ChildEventForwarder listener;

    /**
     * The three parts are stored as given; none is checked for null.
     */
    ChildSourceEntry(MediaSourceApi source, SourceCaller caller, ChildEventForwarder listener) {
        this.source = source;
        this.caller = caller;
        this.listener = listener;
    }
}
