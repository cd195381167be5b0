package com.rallanor.allvideodownloaderapp;

/**
 * Layout used for a native ad that a mediation network (not the main one) served.
 */
public class MediationLayout {
    /**
     * A layout resource id, used in place of the main ad layout for mediated ads.
     */
    public final int layoutId;

    public MediationLayout(int layoutId) {
        this.layoutId = layoutId;
    }
}
