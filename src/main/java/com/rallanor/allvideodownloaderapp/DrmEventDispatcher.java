package com.rallanor.allvideodownloaderapp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of a media source's DRM events.
 */
final class DrmEventDispatcher {
    /**
     * Copy-on-write, so listeners can be iterated while others are added or removed.
     */
    final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
