/*
 * Drives the Act_Videoplayer controls, with type choosing the action. The actions are share,
 * showing or hiding the header and bottom bars, locking and unlocking them, a wallpaper choice
 * dialog, previous and next, a zoom toggle, back, togglePlay, and a wallpaper-or-delete action.
 * The listener reads and writes the activity's isBottomVisible and isLockOnVisible flags. While
 * the lock is on, type 1 clicks do nothing until a type 3 click clears it. Type 4 builds a dialog
 * and gives its four views WallpaperChoiceListener instances that hold this listener.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallanor.allvideodownloaderapp.MainApplication;
import com.rallanor.allvideodownloaderapp.Model.Video_model;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.NotificationPrefs;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.WindowUtils;
import com.rallanor.allvideodownloaderapp.util.Common;

public final class VideoPlayerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 9 plays the next video.
     */
    public final int type;
    public final Act_Videoplayer videoPlayer;

    public VideoPlayerClickListener(Act_Videoplayer videoplayer, int type) {
        this.type = type;
        this.videoPlayer = videoplayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Act_Videoplayer videoplayer = this.videoPlayer;
        switch (type) {
            case 0:
                // Sets externalFlowStarted before sharing; the flag's use lies outside this listener.
                if (videoplayer.video.isImage()) {
                    videoplayer.externalFlowStarted = true;
                    Common.shareSingleImage(videoplayer, videoplayer.video.getPath());
                    return;
                }
                videoplayer.externalFlowStarted = true;
                Common.shareSingleVideo(videoplayer, videoplayer.video.getPath());
                return;
            case 1:
                // While locked, type 1 clicks are ignored, so the bars cannot be brought back
                // under the lock.
                if (videoplayer.isLockOnVisible) {
                    return;
                }
                if (videoplayer.isBottomVisible) {
                    // INVISIBLE, so the views keep their layout space. The lock button uses GONE.
                    videoplayer.header.setVisibility(View.INVISIBLE);
                    videoplayer.bottom.setVisibility(View.INVISIBLE);
                    videoplayer.lock_on.setVisibility(View.GONE);
                    videoplayer.isBottomVisible = false;
                    return;
                }
                // Showing the bars again leaves lock_on as it was.
                videoplayer.bottom.setVisibility(View.VISIBLE);
                videoplayer.header.setVisibility(View.VISIBLE);
                videoplayer.isBottomVisible = true;
                return;
            case 2:
                // GONE frees the bars' space and leaves only lock_on visible. isLockOnVisible then
                // blocks type 1 until type 3 runs.
                videoplayer.header.setVisibility(View.GONE);
                videoplayer.bottom.setVisibility(View.GONE);
                videoplayer.lock_on.setVisibility(View.VISIBLE);
                videoplayer.isLockOnVisible = true;
                return;
            case 3:
                videoplayer.header.setVisibility(View.VISIBLE);
                videoplayer.bottom.setVisibility(View.VISIBLE);
                videoplayer.lock_on.setVisibility(View.GONE);
                videoplayer.isLockOnVisible = false;
                return;
            case 4:
                // The dialog is kept on videoplayer.dialog. Its views are looked up through the
                // dialog because they belong to its layout, not the activity's.
                Dialog dialog = new Dialog(videoplayer, R.style.Theme_CustomDialog);
                videoplayer.dialog = dialog;
                dialog.setContentView(R.layout.dialog_wallpaper);
                // Centred, full width and only as tall as its content.
                videoplayer.dialog.getWindow().setGravity(Gravity.CENTER);
                videoplayer.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowUtils.setBackground(0, videoplayer.dialog.getWindow());
                videoplayer.dialog.show();
                ImageView imageView = (ImageView) videoplayer.dialog.findViewById(R.id.cancel);
                RelativeLayout relativeLayout = (RelativeLayout) videoplayer.dialog.findViewById(R.id.home1);
                RelativeLayout relativeLayout2 = (RelativeLayout) videoplayer.dialog.findViewById(R.id.lock1);
                RelativeLayout relativeLayout3 = (RelativeLayout) videoplayer.dialog.findViewById(R.id.both1);
                // Index 0 is the cancel icon, and 1, 2 and 3 are the home1, lock1 and both1 rows.
                imageView.setOnClickListener(new WallpaperChoiceListener(this, 0));
                relativeLayout.setOnClickListener(new WallpaperChoiceListener(this, 1));
                relativeLayout2.setOnClickListener(new WallpaperChoiceListener(this, 2));
                relativeLayout3.setOnClickListener(new WallpaperChoiceListener(this, 3));
                return;
            case 5:
                videoplayer.playPreviousVideo();
                return;
            case 6:
                float scaleX = videoplayer.playerView.getScaleX();
                float scaleY = videoplayer.playerView.getScaleY();
                // Only 1.0 and 1.5 are set here, so the exact float test works. Any scale other
                // than exactly 1.0 on both axes resets to 1.0; for example, 1.5 goes back to 1.0.
                if (scaleX == 1.0f && scaleY == 1.0f) {
                    videoplayer.playerView.setScaleX(1.5f);
                    videoplayer.playerView.setScaleY(1.5f);
                    return;
                }
                videoplayer.playerView.setScaleX(1.0f);
                videoplayer.playerView.setScaleY(1.0f);
                return;
            case 7:
                videoplayer.onBackPressed();
                return;
            case 8:
                videoplayer.togglePlay();
                return;
            case 9:
                // Uses the static list and position rather than videoplayer.video. If that item's
                // path equals the saved wallpaper path, Act_Wallpaper opens and this activity
                // finishes; otherwise DeleteItem handles it. The event is logged in both cases.
                Video_model video_model = Act_Videoplayer.arrayList.get(Act_Videoplayer.pos);
                if (NotificationPrefs.getWallpaperPath(videoplayer).equals(video_model.getPath())) {
                    videoplayer.startActivity(new Intent(videoplayer, Act_Wallpaper.class));
                    videoplayer.finish();
                } else {
                    videoplayer.DeleteItem(Act_Videoplayer.pos, video_model);
                }
                Analytics.logEvent(MainApplication.analytics, "sample_photo_click_more_photo");
                return;
            default:
                videoplayer.playNextVideo();
                return;
        }
    }
}
