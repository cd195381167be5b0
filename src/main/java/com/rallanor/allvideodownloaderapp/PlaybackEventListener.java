package com.rallanor.allvideodownloaderapp;

/**
 * Playback event callbacks.
 */
interface PlaybackEventListener {
}
