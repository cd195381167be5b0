package com.rallanor.allvideodownloaderapp;

import android.widget.Toast;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wp_Videoplayer;

/**
 * Result of the storage request of the status video screen (below API 29): kind 0 granted saves
 * the video, kind 1 denied says that the permission is needed.
 */
public final class PermissionCallback implements Runnable {
    public final Act_Wp_Videoplayer videoPlayer;
    public final int type;

    public PermissionCallback(Act_Wp_Videoplayer videoPlayer, int type) {
        this.videoPlayer = videoPlayer;
        this.type = type;
    }

    @Override
    public void run() {
        // Any type other than 0 counts as denied and only shows the toast; nothing is saved.
        if (type == 0) {
            videoPlayer.downloadVideo();
        } else {
            Toast.makeText(videoPlayer, R.string.storage_permission_needed, Toast.LENGTH_SHORT).show();
        }
    }
}
