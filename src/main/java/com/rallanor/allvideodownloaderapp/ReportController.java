package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Crash report controller and the worker its tasks run on.
 */
final class ReportController {
    Worker worker;

    interface Worker {
        /**
         * Runs the callable on this worker and returns its pending Task.
         */
        Task submitTask(Callable callable);
    }
}
