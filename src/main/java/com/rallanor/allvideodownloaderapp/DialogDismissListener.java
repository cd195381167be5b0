package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Kind 2: the close icon of the permission gate's settings dialog closes the dialog. */
public class DialogDismissListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;
    private final Dialog dialog;

    public DialogDismissListener(int kind, Activity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every kind closes the dialog the same way; the dialog passed in must be the one whose
        // close icon was tapped.
        dialog.dismiss();
    }
}
