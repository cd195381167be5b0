package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.rallanor.allvideodownloaderapp.Activiti.LockScreenActivity;

/**
 * Taps on the lock-screen card: 0 the button, 2 the picture and 3 the card open the app at the
 * wallpapers; 1 the background and 4 the close icon just close the card.
 */
public class LockScreenClickListener implements View.OnClickListener {
    private final LockScreenActivity activity;
    private final int kind;

    public LockScreenClickListener(LockScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0, 2 and 3 open the wallpapers; every other kind, unknown values included, only
        // closes the card.
        if (kind == 0 || kind == 2 || kind == 3) {
            LockScreenActivity.openWallpaperFromNotification(activity);
        } else {
            activity.finish();
        }
    }
}
