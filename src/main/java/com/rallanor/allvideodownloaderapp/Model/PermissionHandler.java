/*
 * Handles runtime-permission work for a host Activity. It checks and requests permissions, turns
 * the grant array from the permission callback into a call to one of two Runnables, and shows
 * custom non-cancelable dialogs for the rationale and for sending the user to the app's settings
 * page. The same requestCode is passed to requestPermissions and to the settings activity, so the
 * host sees both results under that code. The dialog field holds whichever dialog was shown last,
 * and dismiss_Dialog acts only on that one.
 */
package com.rallanor.allvideodownloaderapp.Model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallanor.allvideodownloaderapp.R;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.rallanor.allvideodownloaderapp.WindowUtils;

public class PermissionHandler extends Activity {

    /**
     * Each show call replaces this, so an earlier dialog still on screen can no longer be reached
     * through dismiss_Dialog.
     */
    Dialog dialog;
    private final Activity activity;
    private final int requestCode;

    public PermissionHandler(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }



    public void ad_SettingandPermission_Dialog() {
        if (dialog != null && dialog.isShowing()) {
        }

    }

    public void dismiss_Dialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Results are OR-ed together. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so {0, 0}
     * gives 0 and grants, while {0, -1} gives -1 and denies. An empty array leaves isGranted false
     * and runs onPermissionDenied. Neither Runnable may be null.
     */
    public void handlePermissionResult(int[] grantResults, Runnable onPermissionGranted, Runnable onPermissionDenied) {
        int greatestPermission = 0;
        boolean isGranted = false;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                greatestPermission |= grantResult;
            }
            isGranted = greatestPermission == 0;
        }
        if (isGranted) {
            onPermissionGranted.run();
        } else {
            onPermissionDenied.run();
        }
    }

    // method to check if permission is granted
    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // method to request permission
    public void requestPermission(String[] permissions) {
        // The outcome arrives later in the host Activity's onRequestPermissionsResult under this
        // requestCode, where handlePermissionResult can be applied to it.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The layout must contain views with the ids des, allow and dismiss, because each one is used
     * without a null check.
     */
    public void showPermissionDialog(int layout, String message, Runnable onDismissClick, Runnable onPositiveButtonClick) {
        dialog = new Dialog(activity, R.style.Theme_CustomDialog);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowUtils.setBackground(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();
        TextView des = dialog.findViewById(R.id.des);
        TextView allow = dialog.findViewById(R.id.allow);
        ImageView dismiss = dialog.findViewById(R.id.dismiss);
        dismiss.setVisibility(View.VISIBLE);
        des.setText(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dismiss.setOnClickListener(view -> {
            dialog.dismiss();
            onDismissClick.run();
        });
        // Back dismisses the dialog without running either Runnable, unlike the two buttons.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true; // Consumed the event
            }
            return false; // Did not consume the event
        });
        allow.setOnClickListener(view -> {
            dialog.dismiss();
            onPositiveButtonClick.run();
        });
    }

    public void showSettingDialog(int layout, String message, Runnable onDismissClick, Runnable onPositiveClick) {
        dialog = new Dialog(activity, R.style.Theme_CustomDialog);
        dialog.setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowUtils.setBackground(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();

        ImageView dismiss = dialog.findViewById(R.id.dismiss);
        TextView des = dialog.findViewById(R.id.des);
        // This layout uses gotosetting in place of allow, alongside des and dismiss.
        TextView allow = dialog.findViewById(R.id.gotosetting);
        des.setText(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return true; // Consumed the event
            }
            return false; // Did not consume the event
        });
        dismiss.setOnClickListener(view -> {
            dialog.dismiss();
            onDismissClick.run();
        });
        allow.setOnClickListener(view -> {
            dialog.dismiss();
            onPositiveClick.run();
        });
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Opens this app's system details page. Returning from it reports to onActivityResult
        // under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
