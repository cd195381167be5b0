package com.rallanor.allvideodownloaderapp;

import android.util.SparseBooleanArray;

/**
 * Set of player event flags, in insertion order.
 */
final class EventFlags {
    final SparseBooleanArray flags = new SparseBooleanArray();

    int size() {
        return flags.size();
    }

    /**
     * index runs from 0 to size() - 1; SparseBooleanArray keeps its keys in ascending order.
     */
    int get(int index) {
        return flags.keyAt(index);
    }
}
