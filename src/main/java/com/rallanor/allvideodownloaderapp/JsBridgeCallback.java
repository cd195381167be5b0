package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Model.Media;

import java.util.List;

/**
 * Receiver of the media that JsBridge reads from a page; called on the JavaBridge thread.
 */
public interface JsBridgeCallback {
    /**
     * Never called with an empty list. It runs off the UI thread, so views must be updated on the
     * UI thread.
     */
    void onMediaFound(List<Media> media);
}
