package com.rallanor.allvideodownloaderapp;

import android.widget.SeekBar;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Videoplayer;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;
import com.rallanor.allvideodownloaderapp.Activiti.PlayerActionRunnable;

/**
 * Seek bar of a player screen. Kind 0: Act_Videoplayer, whose bar counts seconds; the ticking is
 * held while the user drags and restarted afterwards. Kind 1: Act_Wp_Videoplayer, whose bar counts
 * milliseconds and whose elapsed-time label follows the drag.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object host;
    public final int type;

    public SeekBarListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes made by code, such as the progress ticks, so playback is not seeked to
        // where it already is.
        if (!fromUser) {
            return;
        }
        if (type == 0) {
            Act_Videoplayer videoPlayer = (Act_Videoplayer) host;
            if (videoPlayer.player != null) {
                // Kind 0's bar counts seconds: progress 90 seeks to 90000 ms. The long multiply
                // avoids int overflow.
                videoPlayer.player.seekTo(progress * 1000L);
            }
        } else {
            Act_Wp_Videoplayer videoPlayer = (Act_Wp_Videoplayer) host;
            // Kind 1's bar is already in milliseconds, because PreparedListener set its max to the
            // duration.
            videoPlayer.videoView.seekTo(progress);
            videoPlayer.currentDurationText.setText(Act_Wp_Videoplayer.formatTime(videoPlayer, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only kind 0 holds its ticking during a drag.
        if (type == 0) {
            ((Act_Videoplayer) host).isSeeking = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (type == 0) {
            Act_Videoplayer videoPlayer = (Act_Videoplayer) host;
            videoPlayer.isSeeking = false;
            // The tick restart is posted through the player's handler after isSeeking is cleared.
            videoPlayer.handler.post(new PlayerActionRunnable(this, 10));
        }
    }
}
