package com.rallanor.allvideodownloaderapp;

/**
 * Value callback of an animation frame; also holds an extractor and its input while one is in use.
 */
class FrameValueCallback {
    final int kind;
    /**
     * Both start null and are set by whoever uses the extractor.
     */
    Object extractor;
    Object extractorInput;

    FrameValueCallback(int kind) {
        this.kind = kind;
    }

    /** Without an override there is no value to give. */
    Object getValue(FrameInfo frameInfo) {
        return null;
    }
}
