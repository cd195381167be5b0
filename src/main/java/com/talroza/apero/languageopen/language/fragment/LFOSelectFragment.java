/*
 * Shows the selectable language list with an optional native ad. onCreate reads the preselected
 * position and scroll offset from the arguments. setupViews attaches getViewModel(), which serves
 * as the list adapter, and applies that preselection. onViewCreated wires the ad controller to its
 * container, shimmer and callback, and observes the preloaded select-screen ad. Selection is
 * single-choice: selectItem clears the previously selected item, marks the new one and refreshes
 * both rows.
 */
package com.talroza.apero.languageopen.language.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.FragmentAction;
import com.rallanor.allvideodownloaderapp.LanguageModel;
import com.rallanor.allvideodownloaderapp.AppHolder;
import com.rallanor.allvideodownloaderapp.LfoViewModel;
import com.rallanor.allvideodownloaderapp.NativeAdController;
import com.rallanor.allvideodownloaderapp.ObserverAdapter;
import com.rallanor.allvideodownloaderapp.BaseLfoFragment;
import com.rallanor.allvideodownloaderapp.NativeAdCallback;
import com.rallanor.allvideodownloaderapp.LfoAdPreloader;
import com.rallanor.allvideodownloaderapp.AdControllerInitializer;
import com.rallanor.allvideodownloaderapp.LanguageClickListener;
import com.rallanor.allvideodownloaderapp.FragmentRunnable;
import androidx.lifecycle.LifecycleOwner;
import com.rallanor.allvideodownloaderapp.LfoBinding;
import com.rallanor.allvideodownloaderapp.Analytics;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LFOSelectFragment extends BaseLfoFragment implements LanguageClickListener {
    public static final int STABILITY;
    public int state;
    public int selectPosition;
    /**
     * Read once at construction: true only when ads are enabled and the showNativeLfo2 flag is on.
     */
    public final boolean showAdNative;
    /**
     * The custom native layout is chosen only when custom layouts are both enabled and supported;
     * otherwise nativeLayout is used.
     */
    public final int adLayoutType;
    public final NativeAdCallback adCallback;
    /**
     * The controller is created on the first getAdViewModel call, and every later call returns
     * that same instance.
     */
    public final Lazy adViewModelLazy = LazyKt.lazy(new AdControllerInitializer(this, 1));

    static {
        STABILITY = 0;
    }

    public LFOSelectFragment() {
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        this.showAdNative = AppHolder.config.adsEnabled && AppHolder.config.showNativeLfo2;
        this.adLayoutType = AppHolder.config.customLayoutEnabled && AppHolder.config.customLayoutSupported
                ? AppHolder.config.customNativeLayout : AppHolder.config.nativeLayout;
        this.adCallback = new NativeAdCallback(this, 2);
    }

    public final NativeAdController getAdViewModel() {
        return (NativeAdController) this.adViewModelLazy.getValue();
    }

    /**
     * Finds the selected row's index (-1 if none) and the selected item in two passes, before
     * anything changes, then moves the selection and notifies both rows. Example: with items A, B
     * (selected), C and C clicked, indexOf is 2 and i is 1, so rows 2 and 1 redraw.
     */
    public final void selectItem(LanguageModel languageModel) {
        Object next;
        // indexOf is -1 when languageModel is not in items.
        int indexOf = getViewModel().items.indexOf(languageModel);
        Iterator<LanguageModel> it = getViewModel().items.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().isSelected()) {
                break;
            } else {
                i++;
            }
        }
        Iterator it2 = getViewModel().items.iterator();
        while (true) {
            if (!it2.hasNext()) {
                next = null;
                break;
            }
            next = it2.next();
            LanguageModel candidate = (LanguageModel) next;
            if (candidate.isSelected()) {
                break;
            }
        }
        // If the clicked item was already selected, it is unselected here and reselected on the
        // next step, so it ends selected.
        LanguageModel previous = (LanguageModel) next;
        if (previous != null) {
            previous.setSelected(false);
        }
        languageModel.setSelected(true);
        getViewModel().notifyItemChanged(indexOf);
        getViewModel().notifyItemChanged(i);
    }

    @Override
    public final void setupViews() {
        getViewModel().listener = this;
        getBinding().recyclerView.setAdapter(getViewModel());
        Analytics.logEvent(requireContext(), "lfo_2_view", new Bundle());
        // Preselection happens only when selectPosition is a valid index; an empty list or an
        // out-of-range position leaves nothing selected.
        if ((!getViewModel().items.isEmpty()) && getViewModel().items.size() > this.selectPosition && this.selectPosition >= 0) {
            selectItem(getViewModel().items.get(this.selectPosition));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        int scrollY = 0;
        // Missing arguments or a missing key give 0 for both position and scroll, since
        // Bundle.getInt defaults to 0.
        this.selectPosition = arguments != null ? arguments.getInt("select_position") : 0;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            scrollY = arguments2.getInt("scroll_y");
        }
        this.pendingScrollY = scrollY;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with addCallback in onViewCreated, so each view creation registers adCallback once
        // and each view destruction removes it.
        getAdViewModel().removeCallback(this.adCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LfoBinding binding = getBinding();
        // post runs the runnable later on the UI thread, not inside onResume itself.
        binding.recyclerView.post(new FragmentRunnable(this, 13));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View layoutAdNative = getBinding().layoutAdNative;
        // GONE hides the container without taking layout space; the controller is still wired to
        // it below.
        layoutAdNative.setVisibility(this.showAdNative ? View.VISIBLE : View.GONE);
        NativeAdController adViewModel = getAdViewModel();
        FrameLayout adContainer = getBinding().layoutAdNative;
        adViewModel.setAdContainer(adContainer);
        NativeAdController shimmerTarget = getAdViewModel();
        View shimmer = getBinding().flShimmerNative.findViewById(R.id.shimmerContainerNative);
        shimmerTarget.setShimmerView((ShimmerFrameLayout) shimmer);
        getAdViewModel().addCallback(this.adCallback);
        LiveData selectNativeAd = LfoAdPreloader.selectNativeAd;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentAction action = new FragmentAction(this, 12);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed; a
        // new view re-registers it.
        selectNativeAd.observe(viewLifecycleOwner, new ObserverAdapter(1, action));
    }

    @Override
    public final void onItemClick(LanguageModel language, int position) {
        // selectPosition records the clicked row before the chosen-language hook and the selection
        // update run.
        this.selectPosition = position;
        onLanguageChosen(language);
        selectItem(language);
    }
}
