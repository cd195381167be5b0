package com.rallanor.allvideodownloaderapp;

/**
 * Media period whose sample queues and extractor DispatchRunnable kind 13 releases.
 */
final class ProgressivePeriod {
    /**
     * Released by DispatchRunnable kind 13 together with the extractor below.
     */
    SampleBuffer[] sampleQueues;
    FrameValueCallback extractorHolder;
}
