/*
 * Reference-counts the callers of a media source: the first caller enabled turns the source on
 * through enableInternal, the last caller removed turns it off through disableInternal, and a
 * release that leaves no caller also drops the player id and calls releaseSourceInternal. The
 * three hooks do nothing here, so subclasses put their work in them. Listener removal scans each
 * dispatcher's list and drops the entries holding that listener.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media source base: enabled callers, the player it is prepared for and its event dispatchers.
 */
abstract class BaseSource implements MediaSourceApi {
    /**
     * A set, so a caller added twice counts once and one disable call removes it.
     */
    final HashSet enabledCallers = new HashSet();
    final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher();
    final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher();
    PlayerIdHolder playerId;

    /**
     * The transfer listener is not kept; the player id is stored before enable runs, so it is
     * already set when enableInternal is called.
     */
    void prepareSource(SourceCaller caller, MediaTransferListener transferListener, PlayerIdHolder playerId) {
        this.playerId = playerId;
        enable(caller);
    }

    /** The first enabled caller enables the source. */
    void enable(SourceCaller caller) {
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        if (wasDisabled) {
            enableInternal();
        }
    }

    /** The last caller leaving disables the source. */
    void disable(SourceCaller caller) {
        boolean wasEnabled = !enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        if (wasEnabled && enabledCallers.isEmpty()) {
            disableInternal();
        }
    }

    /**
     * The source is released only when no caller is left, so a release by one of two callers only
     * disables that one.
     */
    void releaseSource(SourceCaller caller) {
        disable(caller);
        if (enabledCallers.isEmpty()) {
            playerId = null;
            releaseSourceInternal();
        }
    }

    void removeEventListener(Object listener) {
        // Entries match by identity (==), so an equal but distinct listener object stays
        // registered.
        for (Object entry : (CopyOnWriteArrayList) eventDispatcher.listeners) {
            if (((ListenerEntry) entry).listener == listener) {
                ((CopyOnWriteArrayList) eventDispatcher.listeners).remove(entry);
            }
        }
    }

    void removeDrmEventListener(Object listener) {
        for (Object entry : drmEventDispatcher.listeners) {
            if (((DrmListenerEntry) entry).listener == listener) {
                drmEventDispatcher.listeners.remove(entry);
            }
        }
    }

    void enableInternal() {
    }

    void disableInternal() {
    }

    void releaseSourceInternal() {
    }
}
