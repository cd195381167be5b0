package com.rallanor.allvideodownloaderapp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared state of the LFO module: its settings and the results it hands back to the app. */
public final class AppHolder {
    /** Listeners of the LFO result hand-off. */
    public static final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as a default LfoConfig in every new process.
     */
    public static LfoConfig config = new LfoConfig();
    /** The language group opened last, with its prepared languages. */
    public static PendingResult pendingResult;
    /**
     * Handed out by reference, so adding to the returned list changes the shared queue.
     */
    private static final List<PendingAction> queue = new ArrayList<>();

    /** Choices the LFO screens handed back when they finished without showing a group. */
    public static List<PendingAction> actionQueue() {
        return queue;
    }
}
