package com.rallanor.allvideodownloaderapp;

import java.util.List;

/**
 * Task of the log reporter (kind 17): queues an entry for the next flush.
 */
final class PairTask implements Runnable {
    final int kind;
    final Object first;
    final Object second;

    PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        LogReporter reporter = (LogReporter) first;
        // Synchronized on the reporter so concurrent adds to the list don't interleave.
        synchronized (reporter) {
            ((List) reporter.secondary).add(second);
        }
    }
}
