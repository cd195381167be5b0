package com.rallanor.allvideodownloaderapp;

import com.ads.control.admob.AppOpenManager;

/**
 * Full-screen native ad (unit 3). App resume ads stay off while it shows (DispatchRunnable kind
 * 24) and come back when it goes.
 */
public class FullscreenNativeFragment extends NativeAdHostFragment {
    static FullscreenNativeFragment instance;

    public FullscreenNativeFragment() {
        super(24);
    }

    @Override
    void viewChanged(boolean created) {
        // Resume ads were turned off when the ad appeared; they return when its view goes.
        if (!created) {
            AppOpenManager.getInstance().enableAppResume();
        }
        instance = created ? this : null;
    }
}
