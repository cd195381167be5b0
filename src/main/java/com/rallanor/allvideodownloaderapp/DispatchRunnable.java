/*
 * DispatchRunnable is a single Runnable whose fixed kind selects one of many unrelated tasks to
 * run on the stored target. The target is cast to the type that kind expects, so a mismatched pair
 * fails with ClassCastException when run. Tasks range from rebuilding a toolbar menu and stepping
 * list auto-scroll to releasing media buffers, starting a realtime config fetch and setting up
 * native ad controllers. Kind 5 reposts itself on each animation frame until scrolling ends. The
 * ad kinds read the shared AppConfig.nativeAdMode string to choose layouts.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.rallanor.allvideodownloaderapp.Activiti.Act_Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.WeakHashMap;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * LiveData keeps its pending value and data lock package-private, so a posted value is not
     * swapped out here.
     */
    private void postPendingValue() {
        Object newValue;
    }
    @Override
    public final void run() {
        // Kinds with no case of their own, such as 11 or any value above 28, run the default
        // branch.
        switch (kind)
        {
            case 0:
                try
                {
                }
                catch (IllegalStateException e)
                {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState"))
                    {
                        throw e;
                    }
                }
                catch (NullPointerException e)
                {
                    if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"))
                    {
                        throw e;
                    }
                }
                break;

            case 1:
                // Kind 1 rebuilds the toolbar's panel menu by asking the window callback to create
                // and prepare it again.
                ToolbarMenuHost menuHost = (ToolbarMenuHost) this.target;
                Window.Callback callback = menuHost.windowCallback;
                Menu coreMenu = menuHost.getMenu();
                PanelMenu callbackMenu;
                if (coreMenu instanceof PanelMenu)
                {
                    callbackMenu = (PanelMenu)coreMenu;
                }
                else
                {
                    callbackMenu = null;
                }
                if (callbackMenu != null)
                {
                    // Item-change dispatch is paused while the menu is cleared and refilled, so
                    // listeners see one change rather than one per item.
                    callbackMenu.stopDispatchingItemsChanged();
                }
                try
                {
                    coreMenu.clear();
                        // If the callback declines either to create or to prepare panel 0, the
                        // menu is left empty rather than half-filled.
                        if (!callback.onCreatePanelMenu(0, coreMenu) || !callback.onPreparePanel(0, null, coreMenu))
                        coreMenu.clear();
                        break; }
                finally
                {
                    // The finally block resumes dispatch even when a callback throws, and it also
                    // runs before the break in the try takes effect.
                    if (callbackMenu != null)
                    {
                        callbackMenu.startDispatchingItemsChanged();
                    }
                }

            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                drawable.update(true);
                drawable.invalidateSelf();
                break;

            case 3:
                StatefulView statefulView = (StatefulView) this.target;
                statefulView.pendingStateRunnable = null;
                statefulView.drawableStateChanged();
                break;

            case 4:
                Toolbar toolbar = (Toolbar)this.target;
                toolbar.showOverflowMenu();
                break;

            case 5:
                // Kind 5 performs one frame of list auto-scrolling and runs only while animating
                // is true.
                AutoScrollController autoScroller = (AutoScrollController) this.target;
                if (autoScroller.animating) {
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ScrollRamp scroller = autoScroller.scroller;
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentTime;
                        // stopTime -1 marks the ramp as not stopping, and deltaTime starts at the
                        // current time so the first delta is measured from the reset.
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentTime;
                        scroller.stopValue = 0.5F;
                    }

                    ScrollRamp rampScroller = autoScroller.scroller;
                    // Scrolling ends once a stop was requested and its ramp-down has passed, for
                    // example stopTime 1000 and rampDown 500 ending after 1500, or once
                    // shouldAnimate turns false; a stopTime of -1 never meets the first test.
                    if ((rampScroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > rampScroller.stopTime + rampScroller.effectiveRampDown ? (char) 1 : 0) != 0 || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        break;
                    }
                    else
                    {
                        // Sends a single ACTION_CANCEL to the target view so its own
                        // touch handling stops before list scrolling takes over.
                        if (autoScroller.needsCancel) {
                            MotionEvent cancelEvent = null;
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            autoScroller.targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }

                        ScrollRamp deltaScroller = autoScroller.scroller;
                        // deltaTime is 0 only when the ramp was never started, because the reset
                        // above always stores the current time.
                        if (deltaScroller.deltaTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime2 = AnimationUtils.currentAnimationTimeMillis();
                        float f = deltaScroller.getValueAt(currentTime2);
                        // The speed factor is 4f - 4f², which is 0 at f = 0 and f = 1 and peaks at
                        // 1 when f = 0.5.
                        float f2 = (f * 4.0f) + ((-4.0f * f) * f);
                        long timeSincePrevious = currentTime2 - deltaScroller.deltaTime;
                        deltaScroller.deltaTime = currentTime2;
                        // The distance is the elapsed time times the factor times the velocity, so
                        // 16 ms at factor 1 and velocity 2 scrolls 32 pixels.
                        int scrollDistance = (int) (timeSincePrevious * f2 * deltaScroller.targetVelocity);
                        ListViewCompat.scrollListBy(autoScroller.targetList, scrollDistance);
                        View view = autoScroller.targetView;
                        // The runnable reposts itself for the next animation frame, which keeps
                        // scrolling going until the stop test above ends it.
                        ViewCompat.postOnAnimation(view, this);
                        break;
                    }
                }
                break;

            case 6:
                DragHelper dragHelper = (DragHelper) this.target;
                dragHelper.setDragState(0);
                break;

            case 7:
                synchronized (this)
                {
                    androidx.databinding.ViewDataBinding binding = (androidx.databinding.ViewDataBinding) this.target;
                }

                if (!((androidx.databinding.ViewDataBinding) this.target).getRoot().isAttachedToWindow())
                {
                    // The pending bindings of a detached View are not executed.
                    break;
                }
                else
                {
                    {
                        androidx.databinding.ViewDataBinding binding = (androidx.databinding.ViewDataBinding) this.target;
                        // Bindings run only when something is pending, so an attached view with
                        // nothing new does no work.
                        if (binding.hasPendingBindings()) {
                            binding.executePendingBindings();
                        }
                        break;
                    }
                }

            case 8:
                postPendingValue();
                break;

            case 9:
                break;

            case 10:
                AppOpenManager appOpenManager = (AppOpenManager) this.target;

                appOpenManager.E = true;
                appOpenManager.A = false;
                if (appOpenManager.j != null) appOpenManager.j.onAdDismissedFullScreenContent();
                break;

            case 12:
                try
                {
                    ((Runnable) this.target).run();
                    break;
                }
                catch (Exception e)
                {
                    // Exceptions from the wrapped runnable end here; they are logged when the tag
                    // allows errors.
                    if (Log.isLoggable(Checks.tagOf("Executor"), 6)) {
                        Log.e(Checks.tagOf("Executor"), "Background task failed", e);
                        break;
                    }
                    break;
                }

            case 13:
                // Kind 13 releases a progressive period. Every sample queue is reset, and any DRM
                // session is released and then cleared along with the downstream format.
                ProgressivePeriod period = (ProgressivePeriod) this.target;

                for (SampleBuffer sampleBuffer : period.sampleQueues) {
                    sampleBuffer.reset(true);
                    if (sampleBuffer.drmSession != null) {
                        sampleBuffer.drmSession.release(sampleBuffer.drmEventDispatcher);
                        sampleBuffer.drmSession = null;
                        sampleBuffer.downstreamFormat = null;
                    }
                }

                FrameValueCallback extractorHolder = period.extractorHolder;
                // The extractor is released only if one was created, and the input reference is
                // cleared in either case.
                ContainerExtractor extractor = (ContainerExtractor) extractorHolder.extractor;
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }

                extractorHolder.extractorInput = null;
                break;

            case 14:
                SettlingTracker tracker = (SettlingTracker) this.target;
                tracker.runnablePosted = false;
                break;

            case 15:
                ((ThreadLocal)((ChildEventForwarder)this.target).threadFlag).set(true);
                break;

            case 16:
                // Kind 16 starts a realtime config connection attempt if the client is allowed to
                // connect.
                RealtimeConfigClient configClient = (RealtimeConfigClient)this.target;

                if (!configClient.canConnect()) {
                    break;
                }

                BackoffInfo backoff = configClient.metadataClient.getBackoffMetadata();
                long currentMillis = configClient.clock.currentTimeMillis();
                Date nowDate = new Date(currentMillis);

                // While the backoff end time is still in the future, the client only schedules a
                // retry and makes no request.
                if (nowDate.before(backoff.backoffEndTime)) {
                    configClient.retryAfterBackoff();
                } else {
                    final InstallationsClient installations = (InstallationsClient) configClient.installations;
                    Task idTask = installations.getId();
                    Task tokenTask = installations.getToken();

                    // The installation id and token are fetched together. The attempt continues
                    // only after both have finished, whether or not they succeeded, and a second
                    // step then handles the attempt's result on the same executor.
                    Task attempt = Tasks.whenAllComplete(idTask, tokenTask)
                            .continueWithTask(configClient.executor, new TaskContinuation(7, configClient, idTask, tokenTask));

                    Tasks.whenAllComplete(attempt)
                            .continueWith(configClient.executor, new TaskResultHandler(6, configClient, attempt));
                }
                break;

            case 17:
                ListenerHandle handle = ((HandleOwner)this.target).handle;
                ((SerialDispatcher) handle.dispatcher).post(new HandleCallback(handle));
                break;

            case 18:
                ((DelayedNotifier)this.target).target.trigger();
                break;
            case 19:
                ((DelayedNotifier)this.target).target.trigger();
                break;
            case 20:
                ((DelayedNotifier)this.target).target.trigger();
                break;
            case 21:
                // This uses the activity stored in Act_Main.currentActivity, so it must be set
                // before kind 21 runs.
                Context host = Act_Main.currentActivity;
                Toast.makeText(host, host.getString(R.string.downloads_com), Toast.LENGTH_SHORT).show();
                break;
            case 22:
                // Kind 22 rebuilds the native ad controller for the ad panel from the current ad
                // mode.
                NativeAdPanel adSheet = (NativeAdPanel)((FragmentRef)this.target).fragment;
                adSheet.adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
                int layoutId;
                // Both "meta_only" and any unknown mode use the meta layout; only "all_platform"
                // uses the all-platform layout.
                if (AppConfig.nativeAdMode.equals("meta_only")) {
                    layoutId = AppConfig.metaLayout();
                } else if (AppConfig.nativeAdMode.equals("all_platform")) {
                    layoutId = AppConfig.allPlatformLayout();
                } else {
                    layoutId = AppConfig.metaLayout();
                }

                if (AppConfig.nativeAdMode.equals("meta_only")){
                    String adUnitId = adSheet.adUnitId;
                    // In "meta_only" mode the all-platform layout is added as the single mediation
                    // fallback layout.
                    NativeAdConfig metaConfig = new NativeAdConfig(true, layoutId, adUnitId);
                    MediationLayout[] layouts = new MediationLayout[1];
                    int fallbackLayout = AppConfig.allPlatformLayout();
                    layouts[0] = new MediationLayout(fallbackLayout);
                    metaConfig.mediationLayouts = Arrays.asList(layouts);
                    adSheet.adConfig = metaConfig;
                } else if (AppConfig.nativeAdMode.equals("all_platform")) {
                    String adUnitId = adSheet.adUnitId;
                    int allPlatformLayout = AppConfig.allPlatformLayout();
                    adSheet.adConfig = new NativeAdConfig(true, allPlatformLayout, adUnitId);
                } else {
                    String adUnitId = adSheet.adUnitId;
                    adSheet.adConfig = new NativeAdConfig(true, layoutId, adUnitId);
                }

                // The previous controller is destroyed before a new one is created, so the panel
                // never holds two.
                NativeAdController oldController = adSheet.adController;
                if (oldController != null) {
                    oldController.destroy();
                    adSheet.adController = null;
                }

                FragmentActivity activity = adSheet.requireActivity();
                NativeAdConfig config = adSheet.adConfig;
                adSheet.adController = new NativeAdController(activity, adSheet, config);
                // The ad container and shimmer view come from static fields on NativeAdPanel
                // rather than from this instance.
                adSheet.adController.setAdContainer(NativeAdPanel.adContainer);
                adSheet.adController.setShimmerView(NativeAdPanel.placeholderView);
                adSheet.adController.setRefreshMode(RefreshMode.DEFAULT);
                adSheet.adController.setAdListener(adSheet.adCallback);
                break;

            case 23:
                AdHostFragment adHost = (AdHostFragment)((FragmentRef)this.target).fragment;
                // With ads enabled the slot is shown only if one already exists; a null slot is
                // skipped.
                if (AppConfig.adsEnabled) {
                    AdSlot adSlot = adHost.adSlot;
                    if (adSlot != null) {
                        adSlot.show(AdConfig.DEFAULT);
                    }
                } else {
                    adHost.getClass();
                    // With ads disabled the ad frame and shimmer are hidden as INVISIBLE,
                    // keeping their space in layout.
                    AdHostFragment.adFrame.setVisibility(View.INVISIBLE);
                    AdHostFragment.adShimmer.setVisibility(View.INVISIBLE);
                }
                break;

            case 24:
                FullscreenNativeFragment fullscreenFragment = (FullscreenNativeFragment)((FragmentRef)this.target).fragment;
                FullscreenNativeFragment currentFullscreen = FullscreenNativeFragment.instance;
                // App-resume ads are turned off before the fullscreen native ad is set up.
                AppOpenManager.getInstance().disableAppResume();
                fullscreenFragment.adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
                // The fullscreen ad always uses the fixed free-size layout, whatever the ad mode.
                fullscreenFragment.adConfig = new NativeAdConfig(true, R.layout.fullscreen_admob_free_size, fullscreenFragment.adUnitId);
                NativeAdController fullscreenOld = fullscreenFragment.adController;
                if (fullscreenOld != null) {
                    fullscreenOld.destroy();
                    fullscreenFragment.adController = null;
                }

                // A new controller is built only while the fragment is attached; a detached one
                // has none, and there is nothing to set up.
                if (fullscreenFragment.isAdded() && fullscreenFragment.getActivity() != null) {
                    FragmentActivity fullscreenActivity = fullscreenFragment.requireActivity();
                    NativeAdConfig fullscreenConfig = fullscreenFragment.adConfig;
                    fullscreenFragment.adController = new NativeAdController(fullscreenActivity, fullscreenFragment, fullscreenConfig);
                }

                NativeAdController fullscreenController = fullscreenFragment.adController;
                if (fullscreenController == null) {
                    break;
                }
                fullscreenController.setAdContainer(fullscreenFragment.adContainer);
                fullscreenController.setShimmerView(fullscreenFragment.placeholderView);
                fullscreenController.setRefreshMode(RefreshMode.DEFAULT);
                fullscreenController.setAdListener(fullscreenFragment.adCallback);
                break;

            case 25:
                ProgressHost progressHost = (ProgressHost)((ProgressHostRef)this.target).owner;
                // Kind 25 dismisses the host's progress dialog, which must already have been
                // created.
                progressHost.progressDialog.dismiss();
                break;

            case 26:
                // Kind 26 reports a failed download and reloads the downloading list from the
                // database.
                DownloadFailureCallback failureCallback = (DownloadFailureCallback)this.target;
                Context adapterContext = failureCallback.adapter.context;
                ToastHelper.showToast(adapterContext, adapterContext.getResources().getString(R.string.download_failed));
                ArrayList list = (ArrayList)DownloadingFragment.downloadDb.find_all_downloading();
                failureCallback.adapter.items = list;
                failureCallback.adapter.notifyDataSetChanged(); list.size();
                // Empty view and label are shown only when no download remains,
                // otherwise hidden as GONE, and the download actions are toggled to match.
                if (!list.isEmpty()) {
                    ((DownloadingFragment)failureCallback.adapter.host).emptyView.setVisibility(View.GONE);
                    ((DownloadingFragment)failureCallback.adapter.host).emptyLabel.setVisibility(View.GONE);
                    ((DownloadingFragment)failureCallback.adapter.host).getClass();
                    DownloadingFragment.showDownloadActions(true);
                } else {
                    ((DownloadingFragment)failureCallback.adapter.host).emptyView.setVisibility(View.VISIBLE);
                    ((DownloadingFragment)failureCallback.adapter.host).emptyLabel.setVisibility(View.VISIBLE);
                    ((DownloadingFragment)failureCallback.adapter.host).getClass();
                    DownloadingFragment.showDownloadActions(false);
                }
                break;

            case 27:
                // Kind 27 builds a native ad controller for the fragment, with layout and fallback
                // chosen by ad mode just as in kind 22.
                NativeAdFragment nativeFragment = (NativeAdFragment)((FragmentRef)this.target).fragment;
                NativeAdFragment currentNative = NativeAdFragment.instance;
                nativeFragment.getClass();
                NativeAdConfig nativeConfig;
                if (AppConfig.nativeAdMode.equals("meta_only")) {
                    int metaLayout = AppConfig.metaLayout();
                    nativeConfig = new NativeAdConfig(true, metaLayout, "YOUR_NATIVE_AD_UNIT_ID_3");
                    int fallback = AppConfig.allPlatformLayout();
                    MediationLayout fallbackLayout = new MediationLayout(fallback);
                    nativeConfig.mediationLayouts = Arrays.asList(new MediationLayout[]{fallbackLayout});
                } else if (AppConfig.nativeAdMode.equals("all_platform")) {
                    int allPlatformLayout = AppConfig.allPlatformLayout();
                    nativeConfig = new NativeAdConfig(true, allPlatformLayout, "YOUR_NATIVE_AD_UNIT_ID_3");
                } else {
                    int metaLayout = AppConfig.metaLayout();
                    nativeConfig = new NativeAdConfig(true, metaLayout, "YOUR_NATIVE_AD_UNIT_ID_3");
                }

                FragmentActivity nativeActivity = nativeFragment.requireActivity();
                nativeFragment.adController = new NativeAdController(nativeActivity, nativeFragment, nativeConfig);
                nativeFragment.adController.setAdContainer(nativeFragment.adContainer);
                nativeFragment.adController.setShimmerView(nativeFragment.placeholderView);
                nativeFragment.adController.setRefreshMode(RefreshMode.DEFAULT);
                nativeFragment.adController.setAdListener(nativeFragment.adCallback);
                break;

            case 28:
                // Kind 28 tears down the dialog's ad. It removes the listener before destroying
                // the controller, so the destroy sends no callback to the dialog.
                AdDialogRef dialogRef = (AdDialogRef)this.target;
                NativeAdDialogFragment dialogFragment = (NativeAdDialogFragment)dialogRef.owner;
                NativeAdController dialogController = dialogFragment.adController;
                if (dialogController != null) {
                    dialogController.removeAdListener(dialogFragment.adCallback);
                    ((NativeAdDialogFragment)dialogRef.owner).adController.destroy();
                }

                // The shared instances of NativeAdFragment and NativeAdPanel also release their
                // ads, when they exist.
                NativeAdFragment nativeInstance = NativeAdFragment.instance;
                if (nativeInstance != null) { nativeInstance.releaseAd(); }

                NativeAdPanel panelInstance = NativeAdPanel.instance;
                if (panelInstance != null) { panelInstance.releaseAd(); }
                break;

            default:
                // The default branch sets up the dialog fragment's native ad in the same way as
                // kind 22, including destroying any previous controller first.
                NativeAdDialogFragment dialogAdFragment = (NativeAdDialogFragment)((FragmentRef)this.target).fragment;
                dialogAdFragment.adUnitId = "YOUR_NATIVE_AD_UNIT_ID_4";
                int allLayout = AppConfig.allPlatformLayout();
                int metaLayoutId = AppConfig.metaLayout();
                NativeAdConfig dialogConfig;
                if (AppConfig.nativeAdMode.equals("meta_only")) {
                    String unitId = dialogAdFragment.adUnitId;
                    dialogConfig = new NativeAdConfig(true, metaLayoutId, unitId);
                    MediationLayout fallback = new MediationLayout(allLayout);
                    dialogConfig.mediationLayouts = Arrays.asList(new MediationLayout[]{fallback});
                } else if (AppConfig.nativeAdMode.equals("all_platform")) {
                    String unitId = dialogAdFragment.adUnitId;
                    dialogConfig = new NativeAdConfig(true, allLayout, unitId);
                } else {
                    String unitId = dialogAdFragment.adUnitId;
                    dialogConfig = new NativeAdConfig(true, metaLayoutId, unitId);
                }

                NativeAdController dialogOldController = dialogAdFragment.adController;
                if (dialogOldController != null) {
                    dialogOldController.destroy();
                    dialogAdFragment.adController = null;
                }

                FragmentActivity dialogActivity = dialogAdFragment.getActivity();
                dialogAdFragment.adController = new NativeAdController(dialogActivity, dialogAdFragment, dialogConfig);
                dialogAdFragment.adController.setAdContainer(dialogAdFragment.adContainer);
                dialogAdFragment.adController.setShimmerView(dialogAdFragment.placeholderView);
                dialogAdFragment.adController.setRefreshMode(RefreshMode.DEFAULT);
                dialogAdFragment.adController.setAdListener(dialogAdFragment.adCallback);
                break;
        }
    }

}
