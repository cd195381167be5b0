package com.rallanor.allvideodownloaderapp;

/**
 * App part of a session event.
 */
final class EventApp {
}
