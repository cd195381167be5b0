package com.rallanor.allvideodownloaderapp;

/**
 * Drag helper whose idle state DispatchRunnable kind 6 restores.
 */
abstract class DragHelper {
    /**
     * Implementations switch to the given drag state; DispatchRunnable kind 6 calls this.
     */
    abstract void setDragState(int state);
}
