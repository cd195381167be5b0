package com.rallanor.allvideodownloaderapp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of a media source's load events.
 */
final class SourceEventDispatcher {
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being dispatched over
     * a snapshot.
     */
    final Object listeners = new CopyOnWriteArrayList();
}
