package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast helper for the download messages.
 */
public class Toasts {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
