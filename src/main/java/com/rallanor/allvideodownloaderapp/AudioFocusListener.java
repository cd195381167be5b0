/*
 * Turns audio focus changes into pause or resume on the host player: type 0 casts host to
 * Act_Videoplayer, and any other value casts it to Act_Wp_Videoplayer. A full or transient loss
 * pauses and a full gain resumes; any other change does nothing.
 */
package com.rallanor.allvideodownloaderapp;

import android.media.AudioManager;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Videoplayer;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;

/**
 * Audio focus of a player screen: losing focus pauses, regaining it plays again. Kind 0 is
 * Act_Videoplayer (ExoPlayer), kind 1 Act_Wp_Videoplayer (VideoView and its play icon).
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Object host;
    public final int type;

    public AudioFocusListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A can-duck loss does not count as a loss, so playback goes on while another app ducks
        // the audio.
        boolean lost = focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
        boolean gained = focusChange == AudioManager.AUDIOFOCUS_GAIN;
        if (type == 0) {
            Act_Videoplayer videoPlayer = (Act_Videoplayer) host;
            if (lost) {
                videoPlayer.pausePlayback();
            } else if (gained) {
                videoPlayer.startPlayback();
            }
        } else {
            // The VideoView, the play icon (ic_playss while paused, ic_puasess while playing) and
            // isRunning change together, so the button and the flag match the real playback state.
            Act_Wp_Videoplayer videoPlayer = (Act_Wp_Videoplayer) host;
            if (lost) {
                videoPlayer.videoView.pause();
                videoPlayer.playButton.setImageResource(R.drawable.ic_playss);
                videoPlayer.isRunning = false;
            } else if (gained) {
                videoPlayer.videoView.start();
                videoPlayer.playButton.setImageResource(R.drawable.ic_puasess);
                videoPlayer.isRunning = true;
            }
        }
    }
}
