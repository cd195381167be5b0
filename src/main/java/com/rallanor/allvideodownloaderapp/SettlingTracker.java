package com.rallanor.allvideodownloaderapp;

/**
 * Bottom sheet settle tracker whose runnable is DispatchRunnable kind 14.
 */
abstract class SettlingTracker {
    /**
     * Whether the kind 14 settle runnable is currently posted.
     */
    boolean runnablePosted;
    Object behavior;
}
