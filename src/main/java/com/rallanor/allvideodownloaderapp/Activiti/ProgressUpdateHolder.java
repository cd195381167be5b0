package com.rallanor.allvideodownloaderapp.Activiti;

/**
 * Holds the player screen for the listener added after "previous" (PreviousVideoListener), so
 * that PlayerActionRunnable kind 3 can refresh that screen's time label and seek bar.
 */
public abstract class ProgressUpdateHolder {
    /**
     * Set once in the constructor; kind 3 reads it from the posted listener.
     */
    public final Act_Videoplayer videoPlayer;

    protected ProgressUpdateHolder(Act_Videoplayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
