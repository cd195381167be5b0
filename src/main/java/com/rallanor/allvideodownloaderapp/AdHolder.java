package com.rallanor.allvideodownloaderapp;

/** Holds the native-ad id pair (com.facebook.f) of the LFO group-select screen. */
public class AdHolder {
    /**
     * Stored untyped, so any reader must cast it.
     */
    public final Object value;

    public AdHolder(Object value) {
        this.value = value;
    }
}
