package com.rallanor.allvideodownloaderapp;

import android.media.MediaPlayer;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;

/**
 * Status video reached its end: the progress tick stops and the play icon comes back.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Act_Wp_Videoplayer videoPlayer;

    public CompletionListener(Act_Wp_Videoplayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Pending progress updates are removed so the position stops changing after the end.
        videoPlayer.handler.removeCallbacks(videoPlayer.progressRunnable);
        videoPlayer.playButton.setImageResource(R.drawable.ic_playss);
        // Cleared along with the icon so the running state matches the play button.
        videoPlayer.isRunning = false;
    }
}
