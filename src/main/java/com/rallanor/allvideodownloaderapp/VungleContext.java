package com.rallanor.allvideodownloaderapp;

/**
 * Ad session context of the Vungle OMID copy.
 */
final class VungleContext {
    String adSessionId;
}
