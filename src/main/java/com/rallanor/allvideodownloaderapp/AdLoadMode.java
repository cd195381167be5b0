package com.rallanor.allvideodownloaderapp;

/** How an LFO native ad is loaded: PRELOAD = ahead of the screen that shows it. */
public enum AdLoadMode {
    /**
     * The only constant, so every request made with a mode is a preload.
     */
    PRELOAD
}
