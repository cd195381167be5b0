package com.rallanor.allvideodownloaderapp;

/**
 * Load event callbacks.
 */
interface LoadEventListener {
}
