package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Handles the end of a realtime connection attempt: a failed attempt is retried after the backoff.
 */
final class TaskResultHandler implements Continuation {
    final int kind;
    final RealtimeConfigClient client;
    final Task attempt;

    TaskResultHandler(int kind, RealtimeConfigClient client, Task attempt) {
        this.kind = kind;
        this.client = client;
        this.attempt = attempt;
    }

    @Override
    public Object then(Task task) {
        // Checks the captured attempt, not the task passed in; a successful attempt needs nothing
        // more.
        if (!attempt.isSuccessful()) {
            client.retryAfterBackoff();
        }
        return null;
    }
}
