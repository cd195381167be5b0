package com.rallanor.allvideodownloaderapp;

/**
 * Hands the progress list's adapter to DispatchRunnable kind 26, which runs on the main thread
 * after a download failed: it toasts download_failed and reloads the list.
 */
public class DownloadFailureCallback {
    public final DownloadProgressAdapter adapter;

    /**
     * The adapter must be the live progress page's, since kind 26 reloads that list.
     */
    public DownloadFailureCallback(DownloadProgressAdapter adapter) {
        this.adapter = adapter;
    }
}
