package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Permission;
import com.rallanor.allvideodownloaderapp.Activiti.VideoPlayerListener;

/**
 * Kind 0: "Allow" of the permission gate: with media access already granted it goes on to the
 * notification step (then Act_Main), otherwise it asks for media/storage access.
 * Kind 1: the play button of the video player after the video ended: plays it again from the
 * start (togglePlay), and keeps working as play/pause afterwards.
 */
public class PermissionAllowListener implements View.OnClickListener {
    private final Object host;
    private final int kind;

    public PermissionAllowListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Every kind other than 0 is treated as the video player's button.
        if (kind == 0) {
            Act_Permission activity = (Act_Permission) host;
            // When access is already granted no request is made, so a repeat tap shows no prompt.
            if (activity.hasMediaPermissions()) {
                activity.checkNotificationAndProceed();
            } else {
                activity.requestStoragePermissions();
            }
        } else {
            ((VideoPlayerListener) host).videoPlayer.togglePlay();
        }
    }
}
