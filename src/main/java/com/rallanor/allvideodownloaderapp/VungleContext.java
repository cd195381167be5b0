package com.rallanor.allvideodownloaderapp;

/**
 * Ad session context of the Vungle OMID copy: the same session id as AdColonyContext.
 */
final class VungleContext extends AdColonyContext {
}
