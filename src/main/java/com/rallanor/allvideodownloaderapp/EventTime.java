package com.rallanor.allvideodownloaderapp;

/**
 * Time and position at which a player event happened.
 */
final class EventTime {
}
