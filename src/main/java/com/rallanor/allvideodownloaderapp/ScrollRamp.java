package com.rallanor.allvideodownloaderapp;

/**
 * Ramp-up/ramp-down timing of an auto-scroll (DispatchRunnable kind 5).
 */
abstract class ScrollRamp {
    long startTime;
    long stopTime;
    long deltaTime;
    float stopValue;
    float targetVelocity;
    int effectiveRampDown;

    /**
     * Scroll value for currentTime, between startTime and the ramp-down after stopTime.
     */
    abstract float getValueAt(long currentTime);
}
