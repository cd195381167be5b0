package com.rallanor.allvideodownloaderapp.Activiti;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The three choices of the set-wallpaper dialog: 2 home screen, 0 lock screen, 1 both. The dialog
 * closes, the loading dialog shows, and the wallpaper is set on the main thread by
 * PlayerActionRunnable (13 home, 14 lock, 4 both), which reads imagePath and wallpaperActivity.
 */
public class SetWallpaperClickListener implements View.OnClickListener {
    public final Act_display_Wallpaper wallpaperActivity;
    public final String imagePath;
    private final int kind;

    public SetWallpaperClickListener(Act_display_Wallpaper wallpaperActivity, String imagePath, int kind) {
        this.wallpaperActivity = wallpaperActivity;
        this.imagePath = imagePath;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        wallpaperActivity.dialog.dismiss();
        wallpaperActivity.showLoading(wallpaperActivity);
        // Maps the dialog choice to the runnable's action: 2 becomes 13, 0 becomes 14, and any
        // other kind, 1 included, becomes 4.
        int action = kind == 2 ? 13 : kind == 0 ? 14 : 4;
        // Posted rather than run inline, so the work starts only after this click returns.
        new Handler(Looper.getMainLooper()).post(new PlayerActionRunnable(this, action));
    }
}
