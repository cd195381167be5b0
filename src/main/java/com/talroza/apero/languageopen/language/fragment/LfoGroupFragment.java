/*
 * Shows the grouped language list with a native ad and, on first display, may preload another
 * native ad. onViewCreated wires the ad controller to its container, shimmer and callback, shows
 * an already loaded ad at once, and observes the preloaded group ad. It then either starts the
 * select-screen preload or posts null as the pending value. Clicking a language makes it the
 * single selection. When a selectNative config exists, the click also navigates with
 * select_position and scroll_y arguments.
 */
package com.talroza.apero.languageopen.language.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.facebook.f;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.FragmentAction;
import com.rallanor.allvideodownloaderapp.LanguageModel;
import com.rallanor.allvideodownloaderapp.AppHolder;
import com.rallanor.allvideodownloaderapp.NativeAdController;
import com.rallanor.allvideodownloaderapp.ObserverAdapter;
import com.rallanor.allvideodownloaderapp.AdLoadMode;
import com.rallanor.allvideodownloaderapp.LazyInitializer;
import com.rallanor.allvideodownloaderapp.LfoGroupAdapter;
import com.rallanor.allvideodownloaderapp.ContextCallback;
import com.rallanor.allvideodownloaderapp.NativeAdHolder;
import com.rallanor.allvideodownloaderapp.ConfigCheck;
import com.rallanor.allvideodownloaderapp.BaseLfoGroupFragment;
import com.rallanor.allvideodownloaderapp.NativeAdCallback;
import com.rallanor.allvideodownloaderapp.AdState;
import com.rallanor.allvideodownloaderapp.LfoAdPreloader;
import com.rallanor.allvideodownloaderapp.LanguageClickListener;
import com.rallanor.allvideodownloaderapp.FragmentRunnable;
import com.rallanor.allvideodownloaderapp.AdResult;
import androidx.lifecycle.LifecycleOwner;
import com.rallanor.allvideodownloaderapp.LfoBinding;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.AdResultExtras;
import com.rallanor.allvideodownloaderapp.AdStyle;
import com.rallanor.allvideodownloaderapp.LiveValue;
import com.rallanor.allvideodownloaderapp.Navigator;
import com.rallanor.allvideodownloaderapp.LfoAdConfig;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LfoGroupFragment extends BaseLfoGroupFragment implements LanguageClickListener {
    public static final int STABILITY;
    public final int adLayoutType;
    /**
     * Holds lfoAds.groupNative typed as f, or null when no LFO ad config exists.
     */
    public final f configData;
    public final NativeAdCallback adCallback;
    /**
     * The controller is created on the first getAdViewModel call and reused after that.
     */
    public final Lazy adViewModelLazy = LazyKt.lazy(new LazyInitializer(this, 7));

    static {
        STABILITY = 0;
    }

    public LfoGroupFragment() {
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        this.adLayoutType = AppHolder.config.customLayoutEnabled && AppHolder.config.customLayoutSupported
                ? AppHolder.config.customNativeLayout : AppHolder.config.nativeLayout;
        LfoAdConfig lfoAds = AppHolder.config.lfoAds;
        this.configData = lfoAds != null ? (f) lfoAds.groupNative : null;
        this.adCallback = new NativeAdCallback(this, 3);
    }

    public final NativeAdController getAdViewModel() {
        return (NativeAdController) this.adViewModelLazy.getValue();
    }

    @Override
    public final void setupViews() {
        LfoGroupAdapter adapter = getAdapter();
        adapter.listener = this;
        getBinding().recyclerView.setAdapter(getAdapter());
        // No preselection is applied here. Each setupViews call logs lfo_3_view.
        Analytics.logEvent(requireContext(), "lfo_3_view", new Bundle());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getAdViewModel().removeCallback(this.adCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LfoBinding binding = getBinding();
        binding.recyclerView.post(new FragmentRunnable(this, 14));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        NativeAdController adViewModel = getAdViewModel();
        FrameLayout adContainer = getBinding().layoutAdNative;
        adViewModel.setAdContainer(adContainer);
        NativeAdController shimmerTarget = getAdViewModel();
        View shimmer = getBinding().flShimmerNative.findViewById(R.id.shimmerContainerNative);
        shimmerTarget.setShimmerView((ShimmerFrameLayout) shimmer);
        getAdViewModel().addCallback(this.adCallback);
        // A previously loaded ad is wrapped in an AdState with 0L and empty extras and pushed to
        // the controller right away.
        NativeAdHolder loadedAd = getAdViewModel().loadedAd;
        if (loadedAd != null) {
            // show the ad that is already loaded
            getAdViewModel().setAdState(new AdState(new AdResult(0L, loadedAd, new AdResultExtras())));
        }
        View shimmerFake = getBinding().flShimmerNativeFake;
        // The fake shimmer placeholder is hidden whatever the ad state.
        shimmerFake.setVisibility(View.GONE);
        LiveData groupNativeAd = LfoAdPreloader.groupNativeAd;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentAction action = new FragmentAction(this, 13);
        groupNativeAd.observe(viewLifecycleOwner, new ObserverAdapter(2, action));
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        LfoAdConfig lfoAds = AppHolder.config.lfoAds;
        Context context = getContext();
        // With no context (fragment detached), the whole preload block is skipped.
        if (context != null) {
            f selectAd;
            String primaryId;
            // Each id falls back to an empty string when lfoAds, its selectNative entry or the
            // field is null. primaryId comes from field b and secondaryId from field a.
            if (lfoAds == null || (selectAd = (f) lfoAds.selectNative) == null || (primaryId = selectAd.b) == null) {
                primaryId = "";
            }
            f selectAdIds;
            String secondaryId;
            if (lfoAds == null || (selectAdIds = (f) lfoAds.selectNative) == null || (secondaryId = selectAdIds.a) == null) {
                secondaryId = "";
            }
            int nativeLayout = AppHolder.config.nativeLayout;
            // Preloading needs both the ConfigCheck and the static canPreload flag. Clearing the
            // flag first sends every later view of this fragment to the else branch.
            if ((Boolean) new ConfigCheck(lfoAds, 1).invoke() && LfoAdPreloader.canPreload) {
                // preload the ad of the next screen only once
                LfoAdPreloader.canPreload = false;
                LfoAdPreloader.preload(context, primaryId, secondaryId, nativeLayout, AdStyle.LFO, AdLoadMode.PRELOAD,
                        new ContextCallback(context, 6), new ContextCallback(context, 7));
            } else {
                LiveValue pendingNativeAd = LfoAdPreloader.pendingNativeAd;
                // Null is posted only when nothing is pending, so an existing pending ad is never
                // overwritten.
                if (pendingNativeAd.getValue() == null) {
                    pendingNativeAd.postValue(null);
                }
            }
        }
    }

    @Override
    public final void onItemClick(LanguageModel languageModel, int position) {
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        LfoAdConfig lfoAds = AppHolder.config.lfoAds;
        Object previousItem = null;
        // Navigation happens only when a selectNative config exists; otherwise the click only
        // changes the selection.
        if ((lfoAds != null ? (f) lfoAds.selectNative : null) != null) {
            int indexOf = getAdapter().items.indexOf(languageModel);
            // The current vertical scroll offset is saved in pendingScrollY and sent as scroll_y,
            // so a list scrolled 480 px sends 480.
            this.pendingScrollY = getBinding().recyclerView.computeVerticalScrollOffset();
            Bundle bundle = new Bundle();
            bundle.putBoolean("open_from_main", true);
            bundle.putInt("select_position", indexOf);
            bundle.putInt("scroll_y", this.pendingScrollY);
            Navigator navigator = getNavigator();
            // A null navigator skips navigation, but the selection below still updates.
            if (navigator != null) {
                navigator.navigate(R.id.action_lfoGroupFragment_to_lfoGroupSelectFragment, bundle);
            }
        }
        // Same two-pass selection move as the select screen. Example: with A (selected), B, C and
        // B clicked, clickedIndex is 1 and previousIndex is 0; A is unselected, B selected, and
        // rows 1 and 0 redraw.
        int clickedIndex = getAdapter().items.indexOf(languageModel);
        Iterator<LanguageModel> it = getAdapter().items.iterator();
        int previousIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                previousIndex = -1;
                break;
            } else if (it.next().isSelected()) {
                break;
            } else {
                previousIndex++;
            }
        }
        Iterator it2 = getAdapter().items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((LanguageModel) next).isSelected()) {
                previousItem = next;
                break;
            }
        }
        LanguageModel previous = (LanguageModel) previousItem;
        if (previous != null) {
            previous.setSelected(false);
        }
        languageModel.setSelected(true);
        getAdapter().notifyItemChanged(clickedIndex);
        getAdapter().notifyItemChanged(previousIndex);
        // Runs once per click, after both rows have been notified.
        onSelectionChanged();
    }
}
