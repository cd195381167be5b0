/*
 * Supplies, when invoked as a Kotlin Function0, the NativeAdController of an LFO group-select
 * fragment, read from its facebookAd, adLayoutType and binding. It uses requireActivity and
 * requireContext, so it must run while the fragment is attached.
 */
package com.rallanor.allvideodownloaderapp;

import com.talroza.apero.languageopen.language.fragment.LfoGroupSelectFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 8: builds the native-ad controller of LfoGroupSelectFragment; with ad ids configured it
 * also gets the slot the screen requests its ad for.
 */
public final class AdManagerInitializer implements Function0<NativeAdController> {
    private final LfoGroupSelectFragment fragment;
    private final int kind;

    public AdManagerInitializer(LfoGroupSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public NativeAdController invoke() {
        // Falls back to an empty string when facebookAd or its b field is null, so the config and
        // the slot never receive a null id.
        String unitId = fragment.facebookAd != null && fragment.facebookAd.b != null ? fragment.facebookAd.b : "";
        NativeAdController controller = new NativeAdController(fragment.requireActivity(), fragment,
                new NativeAdConfig(fragment.facebookAd != null, fragment.adLayoutType, unitId));
        // Without facebookAd no slot is assigned here.
        if (fragment.facebookAd != null) {
            controller.adSlot = new AdSlot(fragment.requireContext(), unitId, fragment.adLayoutType,
                    fragment.getBinding().layoutAdNative);
        }
        return controller;
    }
}
