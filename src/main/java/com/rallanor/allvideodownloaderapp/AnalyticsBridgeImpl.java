package com.rallanor.allvideodownloaderapp;

/**
 * Analytics connection that accepts event listeners by origin.
 */
interface AnalyticsBridgeImpl extends AnalyticsBridge {
    /**
     * Registers the listener for this origin and returns a handle for that registration.
     */
    ListenerHandle registerListener(String origin, AnalyticsEventListener listener);
}
