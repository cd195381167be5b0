/*
 * Handles the buttons of a wallpaper dialog: decodes the shown file with BitmapFactory and passes
 * the bitmap to WallpaperManager for the chosen screen, or only closes the dialog on cancel.
 */
package com.rallanor.allvideodownloaderapp.Activiti;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ToastHelper;

import java.io.IOException;

/**
 * Buttons of the player's "set as wallpaper" dialog: 0 cancel, 1 home screen, 2 lock screen,
 * 3 both. The shown image's file is decoded and handed to the WallpaperManager.
 */
public final class WallpaperChoiceListener implements View.OnClickListener {
    public final VideoPlayerClickListener listener;
    public final int type;

    public WallpaperChoiceListener(VideoPlayerClickListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Act_Videoplayer videoPlayer = listener.videoPlayer;
        // Type 0 skips all the work, and the dialog is still dismissed below.
        if (type != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(videoPlayer.video.getPath());
            // decodeFile returns null when the file is missing or cannot be decoded as an image,
            // such as a video.
            if (bitmap == null) {
                ToastHelper.showToast(videoPlayer, videoPlayer.getString(R.string.file_not_support));
            } else {
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(videoPlayer);
                    if (type == 1) {
                        // Passing a null crop hint uses the whole bitmap, and the flag limits the
                        // change to the home screen.
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else if (type == 2) {
                        manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        // Any type other than 0, 1 or 2 calls setBitmap without flags, which sets
                        // the system and lock wallpapers together.
                        manager.setBitmap(bitmap);
                    }
                    ToastHelper.showToast(videoPlayer, videoPlayer.getString(R.string.wall_set_success));
                } catch (IOException e) {
                    ToastHelper.showToast(videoPlayer, videoPlayer.getString(R.string.wall_set_not));
                }
            }
        }
        // The dialog closes in every case: cancel, decode failure, success or IOException.
        videoPlayer.dialog.dismiss();
    }
}
