/*
 * Callable that returns the Boolean it was built with; kind and owner are stored but never read,
 * and call() returns null when send was null.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.concurrent.Callable;

/**
 * Report submission step run on the report worker.
 */
final class ControllerTask implements Callable {
    final int kind;
    final Object owner;
    final Boolean send;

    ControllerTask(int kind, Object owner, Boolean send) {
        this.kind = kind;
        this.owner = owner;
        this.send = send;
    }

    @Override
    public Object call() {
        return send;
    }
}
