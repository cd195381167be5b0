package com.rallanor.allvideodownloaderapp;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.rallanor.allvideodownloaderapp.util.Common;

/**
 * App-wide settings: which ads are on and how often they may show, the local promo notification,
 * and the application context. The values are fixed defaults (there is no remote config); several
 * settings are read under two names by different screens, and both names hold the same value.
 */
public class AppConfig {
    /**
     * Must be assigned before loadSavedTime runs, because that method reads through this context.
     */
    public static Context appContext;
    /** Context for the WhatsApp status saver's copy; set to the application by MainApplication. */
    public static Context currentContext;

    // Ads on or off.
    public static boolean adsEnabled = true;
    public static boolean bannerEnabled = true;
    /**
     * Copied from bannerEnabled once, at class load. Changing bannerEnabled later does not update
     * these copies.
     */
    public static boolean isBannerEnabled = bannerEnabled;
    public static boolean showBannerAds = bannerEnabled;
    public static boolean appOpenEnabled = true;
    /**
     * These four are copies of appOpenEnabled taken at class load. Each must be changed on its own
     * afterwards.
     */
    public static boolean appResumeEnabled = appOpenEnabled;
    public static boolean isAppResumeEnabled = appOpenEnabled;
    public static boolean showAppOpenAds = appOpenEnabled;
    public static boolean resumeAdEnabled = appOpenEnabled;
    /** Set while a screen must not be covered by the app-open ad. */
    public static boolean resumeAdBlocked = false;
    public static boolean nativeAdEnabled = true;
    /**
     * The same copy rule applies: change showNativeAds together with nativeAdEnabled.
     */
    public static boolean showNativeAds = nativeAdEnabled;
    /** Load the onboarding native ad with a backup unit. */
    public static boolean useBackupNativeLoad = true;
    /** Set once the onboarding native ad has been requested in this process. */
    public static boolean nativeAdRequested = false;
    /** "meta_only", "all_platform", or anything else for the default (meta) layout. */
    public static String nativeAdMode = "all_platform";

    // Interstitial pacing: the first ad on press/click number start, then every interval.
    public static boolean interstitialEnabled = true;
    /**
     * The pacing counters are plain statics and start at their initial values in every new
     * process.
     */
    public static int interstitialCount = 0;
    public static int interstitialStart = 2;
    public static int interstitialInterval = 3;
    public static int backPressCount = 0;
    public static int backPressThreshold = 3;
    public static int backPressInterval = 2;

    // Full-screen native ads inside the wallpaper preview: first after previewSwipe pages,
    // then every previewStep pages.
    public static int previewStep = 5;
    public static int previewSwipe = 3;

    // Local promo notification (NotificationScheduler) and the full-screen-intent prompt.
    public static boolean scheduleNotifications = true;
    /**
     * Starts false in every new process.
     */
    public static boolean fullScreenPromptShown = false;
    public static String notifyTitle = "New wallpapers are waiting";
    public static String notifyMessage = "Tap to see today's wallpapers.";
    public static String notifyChannelId = "promo_channel";
    public static String notifyChannelName = "Promotions";
    public static int notifyIcon = R.mipmap.ic_launcher;
    public static String notifyImage = "";
    public static String notifyUrl = "";

    /** Size given to a media row whose path is empty. */
    public static long defaultSize = 0L;
    /** Time restored by loadSavedTime at start-up. */
    public static long savedTime = 0L;

    /** The saved time ("saved_time" in the app preferences), or -1 when none is saved. */
    public static long loadSavedTime() {
        // Returns -1 when the key is absent, which keeps "never saved" apart from a saved value of
        // 0.
        return Common.getLongPreference(appContext, "saved_time", -1L);
    }

    /** Lets the screen colour the status and navigation bars. */
    public static void applyWindowFlags(Window window) {
        // The status bar colour takes effect only when system bar backgrounds are drawn and
        // translucent status is off, so both flags are needed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * This and the next two helpers are aliases that apply the same flags.
     */
    public static void applyWindowSettings(Window window) {
        applyWindowFlags(window);
    }

    public static void applyWindowStyle(Window window) {
        applyWindowFlags(window);
    }

    public static void setupWindow(Window window) {
        applyWindowFlags(window);
    }

    /** An interstitial may show only over a live screen and with a network connection. */
    public static boolean canShowInterstitial(Activity activity) {
        // isFinishing is checked first, so a closing screen never triggers the connectivity check.
        return !activity.isFinishing() && Common.isConnected(activity);
    }

    /** Layout of a native ad served by Meta. */
    public static int metaLayout() {
        return R.layout.native_ad_meta;
    }

    /** Layout of a native ad served by any mediation platform. */
    public static int allPlatformLayout() {
        return R.layout.native_ad_all_platform;
    }
}
