package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

/**
 * Connection to the analytics SDK.
 */
interface AnalyticsBridge {
    /**
     * Logs one event with its parameters under the given origin.
     */
    void logEvent(String origin, Bundle params);
}
