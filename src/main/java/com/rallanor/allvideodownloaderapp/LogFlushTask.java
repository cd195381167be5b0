/*
 * Flushes the reporter's queued log entries: under the reporter's lock it passes a copy of the
 * queue to serializeLogs and then empties the queue.
 */
package com.rallanor.allvideodownloaderapp;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Periodic task of the log reporter (kind 10): serializes and clears the queued entries.
 */
final class LogFlushTask implements Runnable {
    final Object target;
    final int kind;

    LogFlushTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogReporter reporter = (LogReporter) target;
        // Locking the reporter itself means nothing queued under that same lock can slip in
        // between serializing and clearing.
        synchronized (reporter) {
            List<LogEntry> queued = (List<LogEntry>) reporter.secondary;
            if (queued.isEmpty()) {
                return;
            }
            try {
                // The copy is handed over so the clear below cannot empty the list that
                // serializeLogs received.
                reporter.serializeLogs((LogMetadata) reporter.logMetadata, new ArrayList<>(queued));
            } catch (JSONException ignored) {
            }
            // Runs whether or not serialization threw, so the queue is emptied in either case.
            queued.clear();
        }
    }
}
