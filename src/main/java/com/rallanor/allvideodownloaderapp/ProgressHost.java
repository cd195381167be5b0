package com.rallanor.allvideodownloaderapp;

import android.app.Dialog;

/**
 * Holds a progress dialog, which DispatchRunnable kind 25 dismisses.
 */
final class ProgressHost {
    /**
     * Starts null; DispatchRunnable kind 25 dismisses whatever dialog is set here.
     */
    Dialog progressDialog;
}
