package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** Binding of activity_lfo (the LFO nav host); the layout has no variables. */
public abstract class ActivityLfoBinding extends PlainBinding {
    /** Number of observable fields the binding tracks (none). */
    public static final int initState = 0;

    /**
     * Only the root is kept; the layout has no variables to bind.
     */
    protected ActivityLfoBinding(View root) {
        super(root);
    }
}
