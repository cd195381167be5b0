package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.app.KeyguardManager;

/**
 * Asks the system to dismiss the keyguard for an activity shown over the lock screen (API 26+).
 * Whether the user unlocks or not, the card stays shown, so the answer needs no handling.
 */
public final class KeyguardHelper {
    public static void requestDismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        // An empty subclass: every outcome goes to the default callback methods, which do nothing
        // here.
        keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
        });
    }
}
