package com.rallanor.allvideodownloaderapp.Activiti;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Model.Video_model;
import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * Share button of the player after next (kind 0) or previous (kind 1): both share the item that
 * was switched to through the FileProvider, as an image or as a video.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Act_Videoplayer videoPlayer;
    public final int type;
    public final Video_model item;

    public ShareClickListener(Act_Videoplayer videoPlayer, int type, Video_model item) {
        this.videoPlayer = videoPlayer;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        videoPlayer.externalFlowStarted = true;
        // Both kinds behave alike: the item, not the type, decides between sharing an image and
        // sharing a video.
        if (item.isImage()) {
            Common.shareSingleImage(videoPlayer, item.getPath());
        } else {
            Common.shareSingleVideo(videoPlayer, item.getPath());
        }
    }
}
