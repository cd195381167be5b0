package com.rallanor.allvideodownloaderapp;

/**
 * A navigation event.
 */
final class NavEvent {
}
