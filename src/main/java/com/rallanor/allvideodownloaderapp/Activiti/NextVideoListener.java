package com.rallanor.allvideodownloaderapp.Activiti;

import com.google.android.exoplayer2.Player;

/**
 * Player listener added to the player built by playNextVideo. It refreshes the progress once when
 * playback starts (PlayerActionRunnable kind 2) and updates the UI on ready and on end like
 * VideoPlayerListener does for the first video.
 */
public final class NextVideoListener extends SeekUpdateHolder implements Player.Listener {

    /**
     * The screen is kept in SeekUpdateHolder.videoPlayer, where PlayerActionRunnable kind 2 reads
     * it.
     */
    public NextVideoListener(Act_Videoplayer videoPlayer) {
        super(videoPlayer);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Skipped while seeking, so only real playback triggers the one refresh.
        if (!videoPlayer.isSeeking && isPlaying) {
            videoPlayer.handler.post(new PlayerActionRunnable(this, 2));
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Ready sets the total time and the seek bar; the end shows the play icon and lets it replay.
        new VideoPlayerListener(videoPlayer).onPlaybackStateChanged(playbackState);
    }
}
