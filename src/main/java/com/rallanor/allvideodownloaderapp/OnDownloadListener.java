package com.rallanor.allvideodownloaderapp;

/**
 * Implemented by the activity that hosts HomeFragment; told when the download dialog has queued
 * a file, so it can refresh the progress page and its badge.
 */
public interface OnDownloadListener {
    /**
     * Called once the file is queued, not when the download finishes.
     */
    void onDownloadStarted();
}
