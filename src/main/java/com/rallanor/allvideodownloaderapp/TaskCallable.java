/*
 * Stores the value in the holder's first slot and then counts down the CountDownLatch in its
 * second slot. A thread waiting on that latch therefore sees the value once await returns.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Publishes a lazily supplied value into its holder and releases the holder's latch.
 */
final class TaskCallable implements Callable {
    final int kind;
    final Object holder;
    final com.facebook.t value;

    TaskCallable(int kind, Object holder, com.facebook.t value) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public Object call() {
        ObjectHolder objectHolder = (ObjectHolder) holder;
        try {
            objectHolder.first = value;
        } finally {
            ((CountDownLatch) objectHolder.second).countDown();
        }
        // The result travels through the holder; the callable returns nothing.
        return null;
    }
}
