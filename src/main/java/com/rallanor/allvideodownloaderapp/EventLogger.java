package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

/**
 * Logs analytics events.
 */
interface EventLogger {
    /**
     * Each call logs one event, described entirely by params.
     */
    void logEvent(Bundle params);
}
