package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;

import java.util.List;

/**
 * What the rest of the app may ask of the download store: queue a file, list the active
 * downloads, cancel them.
 */
public interface ManageInterfaces {
    long enqueue(String url, String fileName, String quality);

    List<DownloadData> find_all_downloading();

    /**
     * Cancels every active download at once; this interface offers no per-item cancel.
     */
    void cancelAll();
}
