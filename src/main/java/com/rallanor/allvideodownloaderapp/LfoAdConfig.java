package com.rallanor.allvideodownloaderapp;

/** Native-ad id pairs (com.facebook.f) of the LFO group and group-select screens. */
public class LfoAdConfig {
    /**
     * Typed as Object, so readers must cast them back to the id type.
     */
    public final Object groupNative;
    public final Object selectNative;

    public LfoAdConfig(Object groupNative, Object selectNative) {
        this.groupNative = groupNative;
        this.selectNative = selectNative;
    }
}
