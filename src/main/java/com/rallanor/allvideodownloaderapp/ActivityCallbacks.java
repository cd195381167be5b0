package com.rallanor.allvideodownloaderapp;

/**
 * Marker for activities that host the app's main pages. It declares nothing; Act_Main carries it.
 */
public interface ActivityCallbacks {
}
