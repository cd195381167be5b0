package com.rallanor.allvideodownloaderapp;

import android.util.LruCache;

/**
 * Least-recently-used cache of a fixed size.
 */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        // Without sizeOf overridden, maxSize counts entries. LruCache rejects a maxSize of zero or
        // less.
        super(maxSize);
    }
}
