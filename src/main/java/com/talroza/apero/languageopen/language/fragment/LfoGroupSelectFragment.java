package com.talroza.apero.languageopen.language.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.facebook.f;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rallanor.allvideodownloaderapp.AdCallbacks;
import com.rallanor.allvideodownloaderapp.AdHolder;
import com.rallanor.allvideodownloaderapp.AdLoadAction;
import com.rallanor.allvideodownloaderapp.AdLoadRequest;
import com.rallanor.allvideodownloaderapp.AdManagerInitializer;
import com.rallanor.allvideodownloaderapp.AdSlot;
import com.rallanor.allvideodownloaderapp.AppHolder;
import com.rallanor.allvideodownloaderapp.Analytics;
import com.rallanor.allvideodownloaderapp.BaseLanguageFragment;
import com.rallanor.allvideodownloaderapp.GroupAdapter;
import com.rallanor.allvideodownloaderapp.GroupItem;
import com.rallanor.allvideodownloaderapp.GroupSelectionState;
import com.rallanor.allvideodownloaderapp.LambdaObserver;
import com.rallanor.allvideodownloaderapp.NativeAdController;
import com.rallanor.allvideodownloaderapp.NativeAdListener;
import com.rallanor.allvideodownloaderapp.OnItemClickListener;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.ResumeRunnable;
import com.rallanor.allvideodownloaderapp.SelectedGroupObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LfoGroupSelectFragment extends BaseLanguageFragment implements OnItemClickListener {

    /**
     * Built on the first getValue, so the controller exists only once getAdManager is first
     * called, in onViewCreated or onDestroyView, and the same instance is reused afterwards.
     */
    public final Lazy adManagerLazy = LazyKt.lazy(new AdManagerInitializer(this, 8));
    public final NativeAdListener adListener;

    public static final int DEFAULT_SCROLL_Y = 0;
    public final int adLayoutType;
    public final f facebookAd;

    public LfoGroupSelectFragment() {
        CopyOnWriteArrayList listeners = AppHolder.listeners;
        // The alternate layout is used only when both enabled and useAlternate are true; otherwise
        // the default layout applies.
        this.adLayoutType = AppHolder.config.enabled && AppHolder.config.useAlternate ? AppHolder.config.alternateAdLayout : AppHolder.config.defaultAdLayout;
        AdHolder adHolder = AppHolder.config.adHolder;
        // Stays null when the config has no ad holder; otherwise the holder's value is cast to f.
        this.facebookAd = adHolder != null ? (f) adHolder.value : null;
        this.adListener = new NativeAdListener(this, 4);
    }

    @Override
    public final void onItemClick(GroupItem item, int position) {
        // The selection is changed before refreshState so the refresh sees the newly selected
        // item.
        setSelectedItem(item);
        refreshState();
    }

    @Override
  public final void setupViews() {
    GroupAdapter adapter = getAdapter();
    // The click listener is set before the adapter is attached, so taps on rows reach onItemClick.
    adapter.itemClickListener = this;
    getBinding().recyclerView.setAdapter(getAdapter());
    Analytics.logEvent(requireContext(), "lfo_3_2_view", new Bundle());
    Bundle args = getArguments();
    if (args != null) {
      int selectPosition = args.getInt("select_position");
      // The position is used only if it indexes an existing item: with two items, select_position
      // 3 or -1 is ignored. A missing key reads as 0, so the first item is selected whenever the
      // list is non-empty.
      if (!getAdapter().items.isEmpty() && getAdapter().items.size() > selectPosition && selectPosition >= 0) {
        setSelectedItem(getAdapter().items.get(selectPosition));
      }
    }
  }

  public final NativeAdController getAdManager() {
    return (NativeAdController) this.adManagerLazy.getValue();
  }

  public final void setSelectedItem(GroupItem item) {
    int newPosition = getAdapter().items.indexOf(item);
    // Position of the currently selected item, or -1 if none is selected
    int oldPosition = -1;
    // Finds the index of the first selected item. For items A, B (selected), C and a click on C,
    // oldPosition is 1 and newPosition is 2.
    int index = 0;
    for (GroupItem candidate : getAdapter().items) {
      if (candidate.isSelected()) {
        oldPosition = index;
        break;
      }
      index++;
    }
    GroupItem oldItem = null;
    // Repeats the search to get the item itself; only this first selected item is cleared.
    for (GroupItem candidate : getAdapter().items) {
      if (candidate.isSelected()) {
        oldItem = candidate;
        break;
      }
    }
    if (oldItem != null) {
      oldItem.setSelected(false);
    }
    // When the tapped item was already selected, it is cleared above and set again here, so it
    // stays selected.
    item.setSelected(true);
    // Both rows are rebound so the old row loses its selected look and the new row gains it.
    getAdapter().notifyItemChanged(newPosition);
    getAdapter().notifyItemChanged(oldPosition);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // With no arguments, or no scroll_y key, the scroll offset starts at 0.
    this.scrollY = (args != null) ? args.getInt("scroll_y") : 0;
  }

  @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so the controller no longer calls back into
        // this fragment after its view is gone.
        getAdManager().removeListener(this.adListener);
    }

  @Override
  public final void onResume() {
    super.onResume();
    // Queued on the recycler view's message queue instead of run at once.
    getBinding().recyclerView.post(new ResumeRunnable(this, 15));
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    NativeAdController adManager = getAdManager();
    FrameLayout layoutAdNative = getBinding().layoutAdNative;
    adManager.attachAdContainer(layoutAdNative);
    View shimmer = getBinding().flShimmerNative.findViewById(R.id.shimmerContainerNative);
    getAdManager().setShimmerContainer((ShimmerFrameLayout) shimmer);
    getAdManager().addListener(this.adListener);
    NativeAdController adManager3 = getAdManager();
    AdSlot adSlot = adManager3.adSlot;
    // An ad is requested only when the controller has a slot; otherwise nothing is loaded.
    if (adSlot != null) {
      adManager3.loadAd(new AdLoadAction(new AdLoadRequest(0L, adSlot, new AdCallbacks())));
    }
    View flShimmerNativeFake = getBinding().flShimmerNativeFake;
    // GONE, so the placeholder shimmer takes no layout space once the real container is in use.
    flShimmerNativeFake.setVisibility(View.GONE);
    LiveData selected = GroupSelectionState.selected;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    SelectedGroupObserver groupObserver = new SelectedGroupObserver(this, 14);
    // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed. A
    // recreated view registers a fresh one rather than adding a duplicate.
    selected.observe(viewLifecycleOwner, new LambdaObserver(3, groupObserver));
  }
}
