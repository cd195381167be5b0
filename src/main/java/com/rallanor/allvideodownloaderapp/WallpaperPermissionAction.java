/*
 * Runs one step of the wallpaper preview's permission flow. The step is chosen by the kind set at
 * construction, and it calls the matching static helper of Act_display_Wallpaper with the stored
 * activity.
 */
package com.rallanor.allvideodownloaderapp;

import com.rallanor.allvideodownloaderapp.Activiti.Act_display_Wallpaper;

/**
 * Permission outcomes and dialog buttons of the wallpaper preview: 0 granted, 1 refused,
 * 2 and 4 dialog dismissed, 3 go to settings, 5 allow.
 */
public class WallpaperPermissionAction implements Runnable {
    private final Act_display_Wallpaper activity;
    private final int kind;

    public WallpaperPermissionAction(Act_display_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Act_display_Wallpaper.callCheckPermission(activity);
                return;
            case 1:
                Act_display_Wallpaper.callPermissionDialogs(activity);
                return;
            case 3:
                Act_display_Wallpaper.callGoToSettingClick(activity);
                return;
            case 5:
                Act_display_Wallpaper.callAllowClick(activity);
                return;
            // Kinds 2 and 4, and any kind not listed above, all take the dismiss path.
            default:
                Act_display_Wallpaper.callDismissClick(activity);
        }
    }
}
