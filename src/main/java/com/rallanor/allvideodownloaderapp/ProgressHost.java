package com.rallanor.allvideodownloaderapp;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds a progress dialog; dismissLater closes it on the main thread (DispatchRunnable kind 25).
 */
final class ProgressHost {
    final Dialog progressDialog;

    ProgressHost(Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    void dismissLater() {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(new DialogCallback(this), 25));
    }
}
