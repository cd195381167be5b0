package com.rallanor.allvideodownloaderapp;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for the dialogs (background colour, status bar colour), plus two small
 * helpers of the merged ad-SDK code.
 */
public class WindowUtils {

    /** Fills the window background with the colour; 0 makes a dialog's own background show. */
    public static void setBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setStatusBarColor(int color, Window window) {
        // The status bar colour is drawn only while the window draws its own bar backgrounds, so
        // the flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Default window layout parameters. */
    public static Object createDefault() {
        // Width and height are MATCH_PARENT. It is returned as Object, so callers cast it.
        return new WindowManager.LayoutParams();
    }

    /** OMID device category name: 1 connected TV, 2 mobile, anything else other. */
    public static String deviceCategoryName(int category) {
        // Zero, negative and unknown categories all give "other".
        switch (category) {
            case 1:
                return "ctv";
            case 2:
                return "mobile";
            default:
                return "other";
        }
    }
}
