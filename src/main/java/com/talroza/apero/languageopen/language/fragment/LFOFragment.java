/*
 * Lists languages on the first LFO screen with this fragment as the adapter's click listener, logs
 * the screen view, and may preload the next screen's native ad. A language click either opens its
 * group, or stores the choice in LfoLanguages.chosen and navigates with the row position and the
 * list's current scroll offset.
 */
package com.talroza.apero.languageopen.language.fragment;

import android.content.Context;
import android.os.Bundle;

import com.facebook.f;
import com.rallanor.allvideodownloaderapp.AdLoadMode;
import com.rallanor.allvideodownloaderapp.AdStyle;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AppHolder;
import com.rallanor.allvideodownloaderapp.BaseLfoFragment;
import com.rallanor.allvideodownloaderapp.ContextCallback;
import com.rallanor.allvideodownloaderapp.LanguageClickListener;
import com.rallanor.allvideodownloaderapp.LanguageModel;
import com.rallanor.allvideodownloaderapp.LfoAdConfig;
import com.rallanor.allvideodownloaderapp.LfoAdPreloader;
import com.rallanor.allvideodownloaderapp.LfoLanguages;

/**
 * First LFO screen ("lfo_1"): the app's languages. Tapping a language chooses it and opens
 * LFOSelectFragment with it selected; tapping a group opens the group's languages. While this
 * screen shows, the native ad of the select screen is preloaded (once per process).
 */
public final class LFOFragment extends BaseLfoFragment implements LanguageClickListener {

    @Override
    public final void setupViews() {
        // The view model doubles as the list adapter, so its listener is set before it is attached
        // to the RecyclerView.
        getViewModel().listener = this;
        getBinding().recyclerView.setAdapter(getViewModel());
        Context context = requireContext();
        Analytics.logEvent(context, "lfo_1_view", new Bundle());
        LfoAdConfig lfoAds = AppHolder.config.lfoAds;
        f selectAd = lfoAds != null ? (f) lfoAds.selectNative : null;
        // Preloading needs all four: the select ad configured, ads enabled, the second-screen
        // native flag on, and canPreload still true.
        if (selectAd != null && AppHolder.config.adsEnabled && AppHolder.config.showNativeLfo2 && LfoAdPreloader.canPreload) {
            // The flag is cleared before the call, so later setupViews calls do not preload again
            // unless canPreload is set back.
            LfoAdPreloader.canPreload = false;
            // Null b or a fields are passed as empty strings.
            LfoAdPreloader.preload(context, selectAd.b != null ? selectAd.b : "", selectAd.a != null ? selectAd.a : "",
                    AppHolder.config.nativeLayout, AdStyle.LFO, AdLoadMode.PRELOAD,
                    new ContextCallback(context, 6), new ContextCallback(context, 7));
        }
    }

    @Override
    public final void onItemClick(LanguageModel language, int position) {
        if (language.isGroup()) {
            onLanguageChosen(language);
        } else {
            LfoLanguages.chosen = language;
            navigateToLfoSelect(position, getBinding().recyclerView.computeVerticalScrollOffset());
        }
    }
}
