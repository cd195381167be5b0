package com.rallanor.allvideodownloaderapp;

/**
 * Device part of a session event.
 */
final class EventDevice {
}
