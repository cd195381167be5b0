/*
 * A timer callback for a TimedQueue. While the queue is inactive, it puts itself back on the
 * queue's deferred tasks. Otherwise it marks the timer as fired and calls onTimer. In both cases
 * it then drains the queue if the queue reports a need to.
 */
package com.rallanor.allvideodownloaderapp;

public final class ScheduledResume implements Runnable {

    public final long scheduledNanos;
    public final TimedQueue owner;

    public ScheduledResume(long scheduledNanos, TimedQueue owner) {
        this.scheduledNanos = scheduledNanos;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TimedQueue timedQueue = this.owner;
        if (!timedQueue.active) {
            timedQueue.deferredTasks.offer(this);
        } else {
            timedQueue.timerFired = true;
            timedQueue.onTimer();
        }
        if (timedQueue.needsDrain()) {
            timedQueue.drain();
        }
    }
}
