package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Whatsapp;

/**
 * Result of the system folder picker opened from the WhatsApp screen (kind 4): the chosen
 * statuses folder stays readable across restarts, the access dialog closes and the tabs appear.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Act_Whatsapp activity;
    public final int type;

    public ActivityResultHandler(Act_Whatsapp activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancel, or a result with no folder URI, leaves the dialog up and the pager unset.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri tree = result.getData().getData();
        // Throws SecurityException if the grant lacks either flag, so the picker must grant both
        // read and write.
        activity.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The dialog may already be gone or hidden, hence the check.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.setupPager();
    }
}
