/*
 * Lazily builds the select-screen NativeAdController from the app-wide lfoAds config and the
 * fragment's own ad settings.
 */
package com.rallanor.allvideodownloaderapp;

import com.facebook.f;
import com.talroza.apero.languageopen.language.fragment.LFOSelectFragment;

import kotlin.jvm.functions.Function0;

/** Kind 1: builds the native-ad controller of LFOSelectFragment (the select-screen ad). */
public final class AdControllerInitializer implements Function0<NativeAdController> {
    private final LFOSelectFragment fragment;
    private final int kind;

    public AdControllerInitializer(LFOSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public NativeAdController invoke() {
        // Each step is null-checked, so a missing lfoAds or id object produces a controller whose
        // ad is switched off instead of throwing an error.
        LfoAdConfig lfoAds = AppHolder.config.lfoAds;
        f ids = lfoAds != null ? (f) lfoAds.selectNative : null;
        String unitId = ids != null && ids.b != null ? ids.b : "";
        // The ad is enabled only when the fragment's showAdNative flag is true and the ids object
        // exists.
        return new NativeAdController(fragment.requireActivity(), fragment,
                new NativeAdConfig(fragment.showAdNative && ids != null, fragment.adLayoutType, unitId));
    }
}
