package com.rallanor.allvideodownloaderapp;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;

/**
 * Timeline that forwards to a wrapped timeline (ExoPlayer ForwardingTimeline).
 */
abstract class TimelineWrapper extends ForwardingTimeline {
    /**
     * Every call a subclass does not override goes to the wrapped timeline.
     */
    TimelineWrapper(Timeline timeline) {
        super(timeline);
    }
}
