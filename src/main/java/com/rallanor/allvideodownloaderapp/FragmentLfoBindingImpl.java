package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** Hand-written counterpart of the generated FragmentLfoBindingImpl. */
public class FragmentLfoBindingImpl extends LfoBinding {

    public FragmentLfoBindingImpl(View root) {
        super(root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables, nothing to bind
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
