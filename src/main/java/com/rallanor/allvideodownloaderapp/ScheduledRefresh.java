package com.rallanor.allvideodownloaderapp;

/**
 * Holds the trigger a posted DispatchRunnable fires.
 */
final class ScheduledRefresh {
    Trigger target;
}
