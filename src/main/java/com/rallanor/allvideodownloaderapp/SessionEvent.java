/*
 * Holder of one report event: a timestamp, a type string and the app, device and log parts, each
 * field fixed once in the constructor.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * One event of a crash report session.
 */
final class SessionEvent {
    final Long timestamp;
    final String type;
    final EventApp app;
    final EventDevice device;
    final EventLog log;

    SessionEvent(Long timestamp, String type, EventApp app, EventDevice device, EventLog log) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }
}
