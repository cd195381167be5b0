package com.rallanor.allvideodownloaderapp;

/**
 * A media source that can report a source info refresh error.
 */
interface MediaSourceApi {
    /**
     * Declares no checked exception, so any error it raises is unchecked.
     */
    void maybeThrowSourceInfoRefreshError();
}
