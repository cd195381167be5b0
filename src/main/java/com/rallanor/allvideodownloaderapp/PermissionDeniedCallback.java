package com.rallanor.allvideodownloaderapp;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;

/**
 * Storage permission refused on the category screen (kind 0): while the system may still ask,
 * the allow dialog offers to ask again; once it may not, the settings dialog leads to the app's
 * system settings.
 */
public class PermissionDeniedCallback implements Runnable {
    private final Act_Wallpaper activity;
    private final int kind;

    public PermissionDeniedCallback(Act_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 0, the category screen, has a refusal flow. Any other kind returns without
        // showing a dialog.
        if (kind != 0) {
            return;
        }
        // This is true while the system will still show its own prompt, so asking again can work.
        // It is false after "don't ask again", and then only the settings screen can grant the
        // permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Act_Wallpaper.permissionHandler.showPermissionDialog(R.layout.dialog_allow_permission,
                    activity.getString(R.string.settdes),
                    Act_Wallpaper.permissionHandler::dismiss_Dialog,
                    Act_Wallpaper::checkPermission);
        } else {
            Act_Wallpaper.permissionHandler.showSettingDialog(R.layout.dialog_per_setting,
                    activity.getString(R.string.settdes),
                    Act_Wallpaper.permissionHandler::dismiss_Dialog,
                    () -> {
                        // No app-open ad on the way back from the system settings.
                        AppOpenManager.getInstance().disableAppResume();
                        Act_Wallpaper.permissionHandler.startAppSettings();
                    });
        }
    }
}
