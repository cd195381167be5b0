package com.rallanor.allvideodownloaderapp;

/**
 * Callback of a web message listener.
 */
public interface WebMessageCallback {
}
