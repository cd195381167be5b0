package com.rallanor.allvideodownloaderapp;

import java.util.Date;

/**
 * End of the current realtime connection backoff.
 */
final class BackoffInfo {
    /**
     * Starts null; holds the time the backoff ends.
     */
    Date backoffEndTime;
}
