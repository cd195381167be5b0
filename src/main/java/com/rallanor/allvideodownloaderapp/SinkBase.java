package com.rallanor.allvideodownloaderapp;

/**
 * Base of output sinks, with their kind.
 */
class SinkBase {
    /**
     * Fixed at construction; tells apart the kinds of sink that share this base.
     */
    final int sinkKind;

    SinkBase(int sinkKind) {
        this.sinkKind = sinkKind;
    }
}
