package com.rallanor.allvideodownloaderapp;

/**
 * Ad session context of the AdColony OMID copy.
 */
final class AdColonyContext {
    String adSessionId;
}
