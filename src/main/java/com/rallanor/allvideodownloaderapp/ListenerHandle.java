package com.rallanor.allvideodownloaderapp;

/**
 * Handle of a registered listener and the serial dispatcher its callbacks go through.
 */
final class ListenerHandle {
    /**
     * Starts null until assigned; its type is Object, so users cast it.
     */
    Object dispatcher;
}
