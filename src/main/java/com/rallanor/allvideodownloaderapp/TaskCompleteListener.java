package com.rallanor.allvideodownloaderapp;

/**
 * Listener told when a stage's task completes.
 */
final class TaskCompleteListener {
    final Object stage;
    final int kind;

    /**
     * Form without a stage; stage stays null.
     */
    TaskCompleteListener(int kind) {
        this(null, kind);
    }

    TaskCompleteListener(Object stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }
}
