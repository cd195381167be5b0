package com.rallanor.allvideodownloaderapp;

/**
 * Request settings handed to the banner and native ad wrappers. The app only uses the default
 * settings; defaultConfig is the second name the screens use for it.
 */
public enum AdConfig {
    DEFAULT;

    /**
     * The same constant as DEFAULT, so the two names compare equal with ==.
     */
    public static final AdConfig defaultConfig = DEFAULT;
}
