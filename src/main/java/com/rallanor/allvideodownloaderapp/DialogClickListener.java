/*
 * Routes dialog button clicks for two screens through one listener: the constructor used decides
 * the screen, and kind (with dialogType on the permission screen) decides the action. Main-screen
 * clicks dismiss the dialog they belong to, and some then switch tabs, open the store or open
 * notification settings. Permission-screen clicks dismiss their dialog and then either ask again
 * or open a system settings page. Each path that starts another app's activity first calls
 * disableAppResume.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ads.control.admob.AppOpenManager;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Permission;

/**
 * Button clicks of the dialogs of the main and permission screens.
 * Act_Main kinds: 0 info "view" (shows the finished page), 1 info close, 2 exit cancel, 3 exit
 * "rate us", 4 rate close, 5 rate "rate us", 6 notification-settings close, 7 notification
 * settings "go to settings".
 * Act_Permission kinds: 1 "allow" (asks again), 0 "go to settings"; dialogType 0 is storage and 1
 * notifications.
 */
public class DialogClickListener implements View.OnClickListener {
    private final Act_Main mainActivity;
    private final Act_Permission permissionActivity;
    private final Dialog dialog;
    private final int dialogType;
    private final int kind;

    /**
     * On the main-screen form, dialogType -1 and the null dialog are never read.
     */
    public DialogClickListener(Act_Main activity, int kind) {
        this.mainActivity = activity;
        this.permissionActivity = null;
        this.dialog = null;
        this.dialogType = -1;
        this.kind = kind;
    }

    /**
     * On the permission-screen form, mainActivity stays null, so onClick never reaches the
     * main-screen switch.
     */
    public DialogClickListener(Act_Permission activity, Dialog dialog, int dialogType, int kind) {
        this.mainActivity = null;
        this.permissionActivity = activity;
        this.dialog = dialog;
        this.dialogType = dialogType;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only the second constructor sets permissionActivity, so its presence alone tells the two
        // screens apart.
        if (permissionActivity != null) {
            onPermissionDialogClick();
            return;
        }
        // Kinds outside 0 to 7 match no case and do nothing.
        switch (kind) {
            case 0:
                mainActivity.infoDialog.dismiss();
                // Switches the bottom navigation to the finished tab once the dialog is gone.
                Act_Main.bottomNavigation.setSelectedItemId(R.id.nav_finish);
                break;
            case 1:
                mainActivity.infoDialog.dismiss();
                break;
            case 2:
                mainActivity.exitDialog.dismiss();
                break;
            case 3:
                mainActivity.exitDialog.dismiss();
                openStore(mainActivity);
                break;
            case 4:
                mainActivity.rateUsDialog.dismiss();
                break;
            case 5:
                mainActivity.rateUsDialog.dismiss();
                openStore(mainActivity);
                break;
            case 6:
                mainActivity.settingsDialog.dismiss();
                break;
            case 7:
                mainActivity.settingsDialog.dismiss();
                // onResume shows the dialog again if notifications are still off on return.
                mainActivity.notificationCheckPending = true;
                AppOpenManager.getInstance().disableAppResume();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mainActivity.getPackageName());
                mainActivity.startActivity(intent);
                break;
        }
    }

    private void onPermissionDialogClick() {
        dialog.dismiss();
        // Kind 1 asks again inside the app: dialogType 0 re-requests storage permissions, and any
        // other type re-checks notifications.
        if (kind == 1) {
            if (dialogType == 0) {
                permissionActivity.requestStoragePermissions();
            } else {
                permissionActivity.checkNotificationAndProceed();
            }
            return;
        }
        AppOpenManager.getInstance().disableAppResume();
        Intent intent;
        // Notification dialogs open the app's notification settings; any other dialogType opens
        // the app's details page, addressed by a package: URI.
        if (dialogType == 1) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, permissionActivity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", permissionActivity.getPackageName(), null));
        }
        permissionActivity.startActivity(intent);
    }

    /** Opens the app's store page, in the Play Store app when there is one, else on the web. */
    public static void openStore(Context context) {
        AppOpenManager.getInstance().disableAppResume();
        // The market: scheme needs a store app; when none handles it, startActivity throws
        // ActivityNotFoundException and the web address is opened instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
