package com.rallanor.allvideodownloaderapp;

/**
 * Ad session context of the AdColony OMID copy.
 */
class AdColonyContext {
    /**
     * Never assigned here, so it is null until set.
     */
    String adSessionId;
}
