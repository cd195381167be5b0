package com.rallanor.allvideodownloaderapp;

/** A native-ad load request: delay before loading (ms), the slot to fill, its callbacks. */
public class AdLoadRequest {
    /**
     * In milliseconds. Slot and callbacks are stored as given, and all three fields are final.
     */
    public final long delayMs;
    public final AdSlot slot;
    public final AdCallbacks callbacks;

    public AdLoadRequest(long delayMs, AdSlot slot, AdCallbacks callbacks) {
        this.delayMs = delayMs;
        this.slot = slot;
        this.callbacks = callbacks;
    }
}
