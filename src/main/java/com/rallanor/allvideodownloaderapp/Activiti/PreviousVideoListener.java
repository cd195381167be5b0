package com.rallanor.allvideodownloaderapp.Activiti;

import com.google.android.exoplayer2.Player;

/**
 * Player listener added to the player built by playPreviousVideo. Mirror of NextVideoListener,
 * refreshing through PlayerActionRunnable kind 3.
 */
public final class PreviousVideoListener extends ProgressUpdateHolder implements Player.Listener {

    /**
     * The screen is kept in ProgressUpdateHolder.videoPlayer, where PlayerActionRunnable kind 3
     * reads it.
     */
    public PreviousVideoListener(Act_Videoplayer videoPlayer) {
        super(videoPlayer);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Skipped while seeking, so only real playback triggers the refresh.
        if (!videoPlayer.isSeeking && isPlaying) {
            videoPlayer.handler.post(new PlayerActionRunnable(this, 3));
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Ready sets the total time and the seek bar; the end shows the play icon and lets it replay.
        new VideoPlayerListener(videoPlayer).onPlaybackStateChanged(playbackState);
    }
}
