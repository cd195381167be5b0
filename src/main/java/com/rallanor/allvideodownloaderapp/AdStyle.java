package com.rallanor.allvideodownloaderapp;

/**
 * Look of a native ad: LFO = the language-first-open screens' style.
 */
public enum AdStyle {
    /**
     * The sole constant. Analytics.enumValues returns these values for any kind except 0 and 1.
     */
    LFO
}
