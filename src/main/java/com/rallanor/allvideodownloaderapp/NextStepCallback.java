package com.rallanor.allvideodownloaderapp;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Permission;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Videoplayer;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Activiti.Act_display_Wallpaper;

/**
 * A screen's next step, run as an activity result or after a full-screen ad.
 * Kinds: 1 Act_Permission notification permission result; 2 Act_Videoplayer delete request
 * result; 3 Act_Wallpaper and 4 Act_display_Wallpaper leave the screen once the back-press ad is
 * closed or skipped (run by WallpaperListInterstitial.showAd / InterstitialAdManager.proceed).
 */
public class NextStepCallback implements Runnable, ActivityResultCallback {
    public final Object host;
    public final int kind;

    public NextStepCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 1:
                Act_Permission permissionActivity = (Act_Permission) host;
                // Boolean.TRUE.equals treats a null or non-Boolean result as a refusal, which
                // leads to the settings dialog.
                if (Boolean.TRUE.equals(result)) {
                    permissionActivity.checkNotificationAndProceed();
                } else {
                    permissionActivity.showSettingsDialog(1);
                }
                break;
            case 2:
                ((Act_Videoplayer) host).DeleteList_Videos((ActivityResult) result);
                break;
            // Kinds 3 and 4 may also be used as result callbacks; any result then just leaves the
            // screen.
            default:
                run();
                break;
        }
    }

    @Override
    public void run() {
        // Kinds 1 and 2 do nothing here; they act only as result callbacks.
        switch (kind) {
            case 3:
                ((Act_Wallpaper) host).finish();
                break;
            case 4:
                ((Act_display_Wallpaper) host).finish();
                break;
        }
    }
}
