package com.rallanor.allvideodownloaderapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;
import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * Clicks of the status video screen: 0 download, 1 share, 2 back, 3 tap on the video to pause or
 * play.
 */
public final class StatusVideoClickListener implements View.OnClickListener {
    public final Act_Wp_Videoplayer videoPlayer;
    public final int type;

    public StatusVideoClickListener(Act_Wp_Videoplayer videoPlayer, int type) {
        this.videoPlayer = videoPlayer;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Download starts from the permission check, not from here.
                videoPlayer.checkPermission();
                return;
            case 1:
                // A status from the granted folder is a content URI and is shared as it is; a
                // file from the legacy folder goes through the FileProvider.
                if (videoPlayer.videoUri != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    // Parsed back from the string form kept in videoUri.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoPlayer.videoUri));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    videoPlayer.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Common.shareSingleVideo(videoPlayer, videoPlayer.videoPath);
                }
                return;
            case 2:
                videoPlayer.onBackPressed();
                return;
            // Type 3 and any higher type toggle play.
            default:
                if (videoPlayer.videoView.isPlaying()) {
                    videoPlayer.videoView.pause();
                    // The icon shows the action the next tap will take.
                    videoPlayer.playButton.setImageResource(R.drawable.ic_playss);
                    // isRunning follows the play state so the rest of the screen can read it.
                    videoPlayer.isRunning = false;
                } else {
                    videoPlayer.videoView.start();
                    videoPlayer.playButton.setImageResource(R.drawable.ic_puasess);
                    videoPlayer.isRunning = true;
                    // The tick stopped at the end of the video; one tick loop runs again.
                    if (videoPlayer.progressRunnable != null) {
                        videoPlayer.handler.removeCallbacks(videoPlayer.progressRunnable);
                        Act_Wp_Videoplayer.startProgressUpdates(videoPlayer);
                    }
                }
                return;
        }
    }
}
