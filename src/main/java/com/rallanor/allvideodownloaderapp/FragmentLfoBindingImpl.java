package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** Hand-written counterpart of the generated FragmentLfoBindingImpl. */
public class FragmentLfoBindingImpl extends LfoBinding {

    /**
     * Adds nothing to LfoBinding; root goes straight to its constructor.
     */
    public FragmentLfoBindingImpl(View root) {
        super(root);
    }
}
