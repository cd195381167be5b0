package com.rallanor.allvideodownloaderapp;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of work that runs on a timer while active; runnables arriving while inactive wait in
 * deferredTasks.
 */
abstract class TimedQueue {
    boolean active;
    boolean timerFired;
    final Queue<Runnable> deferredTasks = new ArrayDeque<>();

    abstract void onTimer();

    /**
     * True only while active with at least one task waiting.
     */
    boolean needsDrain() {
        return active && !deferredTasks.isEmpty();
    }

    void drain() {
        Runnable task;
        // active is checked again before each task, so a task that deactivates the queue stops the
        // drain and leaves the rest queued.
        while (active && (task = deferredTasks.poll()) != null) {
            task.run();
        }
    }
}
