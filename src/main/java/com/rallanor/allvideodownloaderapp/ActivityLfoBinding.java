package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of activity_lfo (the LFO nav host); the layout has no variables. */
public abstract class ActivityLfoBinding extends ViewDataBinding {
    /** Number of observable fields the binding tracks (none). */
    public static final int initState = 0;

    protected ActivityLfoBinding(View root) {
        super(null, root, initState);
    }
}
