/*
 * Looks up the shimmer container once at construction, with the root held by PlainBinding. If the
 * layout has no shimmerContainerNative, the field stays null.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Hand-written binding of layout_loading_ads_native (the native-ad shimmer). */
public class LayoutLoadingAdsNativeBindingImpl extends PlainBinding {
    public final ShimmerFrameLayout shimmerContainerNative;

    public LayoutLoadingAdsNativeBindingImpl(View root) {
        super(root);
        shimmerContainerNative = root.findViewById(R.id.shimmerContainerNative);
    }
}
