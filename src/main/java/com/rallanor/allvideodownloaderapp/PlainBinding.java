package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the hand-written bindings of layouts without variables: nothing to observe or bind. */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(View root) {
        // No binding component and zero observed fields are passed, matching layouts that declare
        // no variables.
        super(null, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells the caller that the layout has no variable with this id.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no variables, nothing to bind
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind. executeBindings is empty, so nothing on screen changes.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
