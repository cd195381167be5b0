package com.rallanor.allvideodownloaderapp;

/**
 * Log part of a session event.
 */
final class EventLog {
}
