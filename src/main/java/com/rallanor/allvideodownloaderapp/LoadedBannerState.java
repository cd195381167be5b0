/*
 * Banner state that holds a loaded ad banner view; two states are equal when their wrapped views
 * are equal.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

public final class LoadedBannerState extends BannerState {
    public final ViewGroup adBanner;

    public LoadedBannerState(ViewGroup viewGroup) {
        // A null view is rejected here with an exception naming adBanner, so hashCode can call the
        // view's hashCode without a null check.
        Intrinsics.checkNotNullParameter(viewGroup, "adBanner");
        this.adBanner = viewGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedBannerState)) {
            return false;
        }
        LoadedBannerState loadedBannerState = (LoadedBannerState) obj;
        if (!Intrinsics.areEqual(this.adBanner, loadedBannerState.adBanner)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.adBanner.hashCode();
    }

    @Override
    public final String toString() {
        return "Loaded(adBanner=" + this.adBanner + ")";
    }
}
