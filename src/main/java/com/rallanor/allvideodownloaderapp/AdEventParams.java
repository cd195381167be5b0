package com.rallanor.allvideodownloaderapp;

/**
 * Tracking data of a full-screen ad request: the event name and the placement number.
 */
public class AdEventParams {
    public final String eventName;
    /**
     * Both values are set once at construction.
     */
    public final int placement;

    public AdEventParams(String eventName, int placement) {
        this.eventName = eventName;
        this.placement = placement;
    }
}
