package com.rallanor.allvideodownloaderapp;

/**
 * Runs when the home page's permission request was refused (kind 0): offers the app's settings
 * screen, where the permission can still be given.
 */
public class PermissionResultCallback implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public PermissionResultCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is never read, so every instance shows the settings dialog. Cancelling only shows
        // the refusal toast; confirming opens the app's settings.
        fragment.permissionHandler.showSettingDialog(R.layout.dialog_per_setting,
                fragment.getString(R.string.browser_storage_needed),
                () -> ToastHelper.showToast(fragment.context, fragment.getString(R.string.browser_permission_denied)),
                fragment.permissionHandler::startAppSettings);
    }
}
