/*
 * Checks the two stored tasks itself rather than the task it is called with. If either has failed,
 * it returns a failed task holding an IllegalStateException; if both succeeded, it returns a
 * completed task with a null result.
 */
package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Continues once the installation id and token tasks are done: fails unless both succeeded.
 */
final class TaskContinuation implements Continuation {
    final int kind;
    final RealtimeConfigClient client;
    final Task idTask;
    final Task tokenTask;

    TaskContinuation(int kind, RealtimeConfigClient client, Task idTask, Task tokenTask) {
        this.kind = kind;
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
    }

    @Override
    public Object then(Task task) {
        // One failure is enough, e.g. id succeeded but token failed still gives the failed task.
        if (!idTask.isSuccessful() || !tokenTask.isSuccessful()) {
            return Tasks.forException(new IllegalStateException("Firebase Installations failed to get installation auth token for config update listener connection."));
        }
        return Tasks.forResult(null);
    }
}
