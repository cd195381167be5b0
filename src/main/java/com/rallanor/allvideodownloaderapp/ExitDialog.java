package com.rallanor.allvideodownloaderapp;

import android.app.Dialog;
import android.content.Context;

/**
 * The exit dialog of the main screen: a plain dialog in the app's dialog style. Its content and
 * listeners are set by Act_Main.
 */
public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        // The app's shared dialog style, also used by FullScreenIntentHelper's prompt.
        super(context, R.style.Theme_CustomDialog);
    }
}
