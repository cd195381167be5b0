package com.rallanor.allvideodownloaderapp;

/**
 * Per-request callbacks of a native-ad load. The LFO screens pass an empty set: they hear
 * about the ad through the listeners registered on the controller.
 */
public class AdCallbacks {
}
