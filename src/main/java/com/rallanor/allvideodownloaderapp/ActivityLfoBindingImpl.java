package com.rallanor.allvideodownloaderapp;

import android.view.View;

/** Hand-written counterpart of the generated ActivityLfoBindingImpl. */
public class ActivityLfoBindingImpl extends ActivityLfoBinding {

    public ActivityLfoBindingImpl(View root) {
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
