package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the screens and for util/Common.
 */
public class ToastHelper {

    /**
     * Always the short duration; the context must be able to show a toast.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
