package com.rallanor.allvideodownloaderapp;

import android.media.MediaPlayer;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;

/**
 * Status video is ready: the seek bar gets the duration in milliseconds, the total-time label is
 * set, the one-second progress tick starts and audio focus is taken.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Act_Wp_Videoplayer videoPlayer;

    public PreparedListener(Act_Wp_Videoplayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        int duration = videoPlayer.videoView.getDuration();
        // The seek bar max is set to the duration, so bar positions are milliseconds.
        // SeekBarListener kind 1 relies on this when it seeks.
        videoPlayer.seekBar.setMax(duration);
        videoPlayer.totalDurationText.setText(Act_Wp_Videoplayer.formatTime(videoPlayer, duration));
        // The progress tick starts only once the duration is known, so elapsed time never runs
        // past the bar's max.
        Act_Wp_Videoplayer.startProgressUpdates(videoPlayer);
        Act_Wp_Videoplayer.requestAudioFocus(videoPlayer);
        // Marks the video as playing and swaps the button to the pause image.
        videoPlayer.isRunning = true;
        videoPlayer.playButton.setImageResource(R.drawable.ic_puasess);
    }
}
