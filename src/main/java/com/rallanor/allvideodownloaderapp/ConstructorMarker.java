package com.rallanor.allvideodownloaderapp;

/**
 * Marker parameter that keeps a synthetic constructor distinct.
 */
final class ConstructorMarker {
}
