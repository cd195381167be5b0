package com.rallanor.allvideodownloaderapp.Activiti;

import android.view.View;

import com.rallanor.allvideodownloaderapp.PermissionChecker;

/**
 * Buttons of the wallpaper preview: 0 download, 1 set as wallpaper, 2 close the set-wallpaper
 * dialog, 3 back, 4 share. They act on the wallpaper shown (Act_display_Wallpaper.pos).
 */
public class ButtonClickListener implements View.OnClickListener {
    private final Act_display_Wallpaper activity;
    private final int kind;

    public ButtonClickListener(Act_display_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Below Android 13 saving into DCIM needs the storage permission first.
                if (PermissionChecker.needsReadPermission(activity)) {
                    // Nothing downloads on this tap; only the permission check runs.
                    activity.checkPermission();
                    return;
                }
                // The second argument selects the follow-up: 0 here, 3 for set as wallpaper, 2 for
                // share.
                activity.Download_Wallpaper(Act_display_Wallpaper.pos, 0);
                activity.updateUIAfterSettingDownload();
                return;
            case 1:
                activity.Download_Wallpaper(Act_display_Wallpaper.pos, 3);
                activity.updateUIAfterSettingWallpaper();
                return;
            case 2:
                activity.dialog.dismiss();
                return;
            case 3:
                activity.onBackPressed();
                return;
            // Any kind outside 0 to 3, kind 4 included, shares.
            default:
                activity.Download_Wallpaper(Act_display_Wallpaper.pos, 2);
        }
    }
}
