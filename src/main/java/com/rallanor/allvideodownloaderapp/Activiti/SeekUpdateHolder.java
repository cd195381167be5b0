package com.rallanor.allvideodownloaderapp.Activiti;

/**
 * Holds the player screen for the listener added after "next" (NextVideoListener), so that
 * PlayerActionRunnable kind 2 can refresh that screen's time label and seek bar.
 */
public abstract class SeekUpdateHolder {
    /**
     * Set once in the constructor; kind 2 reads it from the posted listener.
     */
    public final Act_Videoplayer videoPlayer;

    protected SeekUpdateHolder(Act_Videoplayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
