package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** Hand-written counterpart of the generated ActivityLfoBindingImpl. */
public class ActivityLfoBindingImpl extends ActivityLfoBinding {

    /**
     * Adds nothing to ActivityLfoBinding and keeps no state of its own.
     */
    public ActivityLfoBindingImpl(View root) {
        super(root);
    }
}
