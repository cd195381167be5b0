package com.rallanor.allvideodownloaderapp;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * End of the media scan of a file Common just saved (kind 0 a video, kind 1 an image): the file is
 * now in the media store, so the finished page is marked for reloading.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Runs for both kinds, and also when uri is null after a failed scan; it only sets the
        // flag.
        FinishedFragment.pendingRefresh = true;
    }
}
