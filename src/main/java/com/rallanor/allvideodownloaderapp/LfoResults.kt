package com.rallanor.allvideodownloaderapp

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ads.control.ads.AdLoadListener
import com.ads.control.ads.AperoAd
import com.google.android.gms.ads.AdError

/*
 * Kotlin side of the LFO (language first open) module: what the LFO screens hand back, and the
 * preloading of their native ads.
 */

/** The language list of the first LFO screens. */
fun getViewModel(): LfoViewModel = LfoViewModel(LfoLanguages.topLevel())

/** A choice made in the LFO screens, handed back to the app when the screens finish. */
open class PendingAction(val language: LanguageModel)

/** A chosen language group: its key (the group's code), kind and languages. */
class PendingRequest(
    language: LanguageModel,
    val key: String,
    val type: Int,
    val items: ArrayList<GroupItem>?
) : PendingAction(language) {
    companion object {
        const val TYPE_GROUP = 1
    }
}

/** A group opened in the LFO screens, with its prepared languages. */
class PendingResult(val key: String, val type: Int, val results: List<GroupItem>)

/**
 * Native ads of the LFO screens, loaded ahead of the screen that shows them. The group screen's
 * ad goes to [adState] (= [groupNativeAd]); the select screen's ad to [pendingNativeAd]
 * (= [selectNativeAd]). A failed load posts null, so a waiting screen hides its ad slot.
 */
object LfoAdPreloader {
    /** True until the group screen's ad has been requested once. */
    @JvmField
    var canRequestGroupAd = true

    @JvmField
    val adState = MutableLiveData<NativeAdHolder?>()

    @JvmField
    val groupNativeAd: LiveData<NativeAdHolder?> = adState

    /** True until the select screen's ad has been requested once. */
    @JvmField
    var canPreload = true

    @JvmField
    val pendingNativeAd = LiveValue<NativeAdHolder?>()

    @JvmField
    val selectNativeAd: LiveData<NativeAdHolder?> = pendingNativeAd

    /** Loads a native ad with [adUnitId], then [backupAdUnitId] as the backup, into [layoutId]. */
    fun load(
        context: Context,
        adUnitId: String,
        backupAdUnitId: String,
        layoutId: Int,
        onLoaded: (NativeAdHolder) -> Unit,
        onFailed: () -> Unit,
        onImpression: (NativeAdHolder) -> Unit,
        onClicked: (NativeAdHolder) -> Unit
    ) {
        AperoAd.getInstance().loadNativeAd(context, adUnitId, layoutId, object : AdLoadListener() {
            override fun onAdLoaded(ad: Any?) {
                // The loaded object must be a View; anything else throws ClassCastException here.
                onLoaded(track(NativeAdHolder(ad as View), onImpression, onClicked))
            }

            override fun onAdFailedToLoad(error: AdError?) {
                // The backup is tried only once: the retry passes an empty backup, so a second
                // failure calls onFailed.
                if (backupAdUnitId.isNotEmpty() && backupAdUnitId != adUnitId) {
                    load(context, backupAdUnitId, "", layoutId, onLoaded, onFailed, onImpression, onClicked)
                } else {
                    onFailed()
                }
            }
        })
    }

    /** Preloads the select screen's native ad into [pendingNativeAd] (null when none loads). */
    @JvmStatic
    fun preload(
        context: Context,
        primaryId: String,
        secondaryId: String,
        layout: Int,
        style: AdStyle,
        mode: AdLoadMode,
        onImpression: (NativeAdHolder) -> Unit,
        onClicked: (NativeAdHolder) -> Unit
    ) {
        load(
            context, primaryId, secondaryId, layout,
            onLoaded = { if (mode == AdLoadMode.PRELOAD) pendingNativeAd.postValue(it) },
            onFailed = { pendingNativeAd.postValue(null) },
            onImpression = onImpression,
            onClicked = onClicked
        )
    }

    /** Reports the impression when the ad view is first shown, and taps on it. */
    private fun track(
        holder: NativeAdHolder,
        onImpression: (NativeAdHolder) -> Unit,
        onClicked: (NativeAdHolder) -> Unit
    ): NativeAdHolder {
        val view = holder.adView
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first, so the impression is reported on the first attach only and not on
                // a later one.
                v.removeOnAttachStateChangeListener(this)
                onImpression(holder)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
        // A click listener already on the view is kept, so for such a view onClicked is never
        // called.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener { onClicked(holder) }
        }
        return holder
    }
}
