/*
 * Stand-in for AppOpenManager of the ad-control library (com.ads.control), as ads are not rebuilt.
 * It shows no ad and contacts no server: it only keeps the "show an app-open ad when the app
 * returns to the foreground" switch that the screens turn on and off.
 */
package com.ads.control.admob;

import android.app.Application;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenManager {
    private static AppOpenManager instance;

    /** Library-internal state read by merged library code: ad shown / ad showing. */
    public boolean E;
    public boolean A;
    /** Callback of the app-open ad being shown (none, as no ad is ever shown). */
    public FullScreenContentCallback j;

    private Application application;
    /** The switch the screens turn on and off (readable by tests). */
    public boolean appResumeEnabled = true;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Remembers the application; the real library starts watching the foreground here. */
    public void init(Application application) {
        this.application = application;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }
}
