package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talroza.apero.languageopen.language.fragment.LFOSelectFragment;
import com.talroza.apero.languageopen.language.fragment.LfoGroupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a preloaded LFO native ad: kind 12 for LFOSelectFragment, 13 for LfoGroupFragment.
 * An ad is handed to the screen's ad controller; null (no ad) hides the screen's ad slot.
 */
public final class FragmentAction implements Function1<Object, Unit> {
    private final Fragment fragment;
    private final int kind;

    public FragmentAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // kind 12 means LFOSelectFragment; any other kind is cast to LfoGroupFragment.
        NativeAdController controller = kind == 12
                ? ((LFOSelectFragment) fragment).getAdViewModel()
                : ((LfoGroupFragment) fragment).getAdViewModel();
        // A non-null value must be a NativeAdHolder. With no ad and no view nothing happens, as
        // there is no binding to hide.
        if (value != null) {
            // The result always carries 0L and fresh empty extras.
            controller.setAdState(new AdState(new AdResult(0L, (NativeAdHolder) value, new AdResultExtras())));
        } else if (fragment.getView() != null) {
            ((BaseLfoFragment) fragment).getBinding().layoutAdNative.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
