package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the native ad dialog DispatchRunnable kind 28 tears down.
 */
final class AdCleanupTask {
    final Object owner;

    AdCleanupTask(Object owner) {
        this.owner = owner;
    }
}
