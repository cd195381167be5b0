package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Hand-written binding of layout_loading_ads_native (the native-ad shimmer). */
public class LayoutLoadingAdsNativeBindingImpl extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerContainerNative;

    public LayoutLoadingAdsNativeBindingImpl(View root) {
        super(null, root, 0);
        shimmerContainerNative = root.findViewById(R.id.shimmerContainerNative);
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
