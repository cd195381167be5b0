package com.rallanor.allvideodownloaderapp;

/**
 * The Vungle OMID copy's JSON helper: the same put as JsonHelperAdColony.
 */
final class JsonHelperVungle extends JsonHelperAdColony {
}
