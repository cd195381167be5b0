package com.rallanor.allvideodownloaderapp;

/**
 * Session event callbacks.
 */
interface SessionEventListener {
}
