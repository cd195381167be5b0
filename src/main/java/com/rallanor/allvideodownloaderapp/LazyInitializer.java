/*
 * When invoked, builds a NativeAdController for the fragment from its configData and adLayoutType.
 * kind is stored but never read.
 */
package com.rallanor.allvideodownloaderapp;

import com.talroza.apero.languageopen.language.fragment.LfoGroupFragment;

import kotlin.jvm.functions.Function0;

/** Kind 7: builds the native-ad controller of LfoGroupFragment (the group-screen ad). */
public final class LazyInitializer implements Function0<NativeAdController> {
    private final LfoGroupFragment fragment;
    private final int kind;

    public LazyInitializer(LfoGroupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public NativeAdController invoke() {
        // Falls back to an empty unit id when configData or its b is null. When configData is
        // null, the first NativeAdConfig argument is also false.
        String unitId = fragment.configData != null && fragment.configData.b != null ? fragment.configData.b : "";
        return new NativeAdController(fragment.requireActivity(), fragment,
                new NativeAdConfig(fragment.configData != null, fragment.adLayoutType, unitId));
    }
}
