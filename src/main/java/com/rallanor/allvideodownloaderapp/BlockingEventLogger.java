package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

/**
 * Passes events to another logger; the time unit is the one its waits are measured in.
 */
final class BlockingEventLogger implements EventLogger {
    final EventLogger delegate;
    final TimeUnit timeUnit;

    BlockingEventLogger(EventLogger delegate, TimeUnit timeUnit) {
        this.delegate = delegate;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(Bundle params) {
        // Params go to the delegate unchanged, on the calling thread.
        delegate.logEvent(params);
    }
}
