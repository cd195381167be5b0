package com.rallanor.allvideodownloaderapp;

import com.facebook.f;

/**
 * Settings of the LFO (language first open) screens as this app uses them: colours, layouts
 * and the native-ad ids of each screen. The ad ids are placeholders; a screen hides an ad slot
 * whose ad does not load.
 */
public class LfoConfig {
    /** Placeholder unit of the LFO native ads. */
    public static final String NATIVE_UNIT = "/000000000/native_ad_unit_placeholder";

    /**
     * These are resource ids, not colour or layout values; resolve them before use.
     */
    public int statusBarColor = R.color.lfo_status_bar;
    public boolean lightStatusBar = true;
    public Integer backgroundColor = R.color.lfo_background;
    public int toolbarLayout = R.layout.layout_toolbar_lfo;
    public boolean showLanguageIcon = true;

    /** Layout placed above and below each list (two kinds: single and dual). */
    public boolean dualLayout = false;
    public boolean showSecondLayout = false;
    public int dualLayoutRes = R.layout.lfo_ad_space;
    public int singleLayoutRes = R.layout.lfo_ad_space;

    /** Native ad of the LFO list screens and its layout. */
    public boolean adsEnabled = true;
    public boolean showNativeLfo2 = true;
    public boolean customLayoutEnabled = false;
    public boolean customLayoutSupported = false;
    public int customNativeLayout = R.layout.native_language_big;
    public int nativeLayout = R.layout.native_language_big;
    /**
     * Each adIds call builds a new object, so no two screens share one mutable id pair.
     */
    public LfoAdConfig lfoAds = new LfoAdConfig(adIds(), adIds());

    /** Native ad of the group screen (preloaded when a group is opened) and its layout. */
    public LfoSession session = new LfoSession(adIds(), true);
    public int groupAdLayout = R.layout.native_language_big;

    /** Native ad of the group-select screen and its layout. */
    public boolean enabled = false;
    public boolean useAlternate = false;
    public int alternateAdLayout = R.layout.native_language_big;
    public int defaultAdLayout = R.layout.native_language_big;
    public AdHolder adHolder = new AdHolder(adIds());

    private static f adIds() {
        f ids = new f();
        // Both fields get the same unit. load skips a backup equal to the primary, so a single
        // failure ends the request.
        ids.b = NATIVE_UNIT;
        ids.a = NATIVE_UNIT;
        return ids;
    }
}
