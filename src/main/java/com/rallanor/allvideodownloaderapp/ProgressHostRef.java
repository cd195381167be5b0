package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the ProgressHost whose dialog DispatchRunnable kind 25 dismisses.
 */
final class ProgressHostRef {
    /**
     * Declared as Object; it starts null until a ProgressHost is assigned.
     */
    Object owner;
}
