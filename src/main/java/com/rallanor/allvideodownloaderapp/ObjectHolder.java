/*
 * A general two-slot holder whose meaning depends on a kind code. Each constructor picks a kind
 * and fills first and second, and each method then casts those slots back to the types that
 * constructor stored. Its roles include a rewarded-ad zone loader, a key/value builder, an HTML
 * visitor that gathers normalized text into a StringBuilder, a pager insets listener, a factory
 * built from two providers, and an action table keyed by entry action, along with several ad and
 * task callbacks. A method used on a holder built for another role fails at its first cast when
 * the slot holds a different type.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowInsetsAnimation;

import androidx.cardview.widget.CardView;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectHolder implements InstanceFactory, MaxAdListener, ZoneInitListener, BiddingTokenCallback, InsetsListener, SuccessContinuation, HtmlNodeVisitor {
    /**
     * Among the methods here, only toString reads kind, and only kind 2 changes its output.
     */
    public final int kind;
    /**
     * Untyped and mutable; getUnmodifiableMap and putTypedValue fill the slots lazily after
     * construction.
     */
    public Object first;
    public Object second;

    /**
     * Kind 12 creates a byte buffer with 512 bytes of initial capacity and a DataOutputStream over
     * it, so writes through second collect in first. Kind 13 leaves an empty HashMap in first.
     * Kinds 20 to 23 build second around first, so both slots share one object. Any other kind,
     * such as 7, leaves both slots null.
     */
    public ObjectHolder(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 13) {
                switch (kind) {
                    case 20:
                        this.first = new SourceStage(0);
                        this.second = new TaskCompleteListener((SourceStage) first, 1);
                        break;
                    case 21:
                        this.first = new TaskCompleteListener(2);
                        this.second = new NotificationPrefs((TaskCompleteListener) first, 1);
                        break;
                    case 22:
                        this.first = new NotificationPrefs();
                        this.second = new QualityPickCallback((NotificationPrefs) first, 4);
                        break;
                    case 23:
                        this.first = new SourceStage(1);
                        this.second = new TaskCompleteListener((SourceStage) first, 3);
                        break;
                }
            } else {
                // Because second stays null, a later getUnmodifiableMap call builds its snapshot
                // from this map.
                this.first = new HashMap();
            }
        } else {
            this.first = new ByteArrayOutputStream(512);
            this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
        }
    }

    public ObjectHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The int argument only tells this overload apart from the one-object form; both slots stay
     * null.
     */
    public ObjectHolder(int kind, int ignored) {
        this.kind = kind;
    }

    public ObjectHolder(Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
    }

    /**
     * The argument order is swapped: the first argument goes to second and the second to first.
     */
    public ObjectHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 24 action table: both handlers share one NotificationPrefs and the same two sources,
     * and differ only in their last argument, 0 or 1. getFirstAction and getSecondAction read
     * these two entries back.
     */
    public ObjectHolder(DependencyProvider prefsSource, DependencyProvider firstSource, DependencyProvider secondSource) {
        this.kind = 24;
        this.first = new ConcurrentHashMap();
        this.second = new NotificationPrefs(prefsSource);
        ((ConcurrentHashMap) this.first).put(EntryActionKeys.FIRST_KEY, new KeyedActionHandler((NotificationPrefs) this.second, firstSource, secondSource, 0));
        ((ConcurrentHashMap) this.first).put(EntryActionKeys.SECOND_KEY, new KeyedActionHandler((NotificationPrefs) this.second, firstSource, secondSource, 1));
    }

    public ObjectHolder(RoomDatabase roomDatabase) {
        this.kind = 0;
        this.first = roomDatabase;
        // The adapter receives this holder as well as the database, so it can reach both slots.
        this.second = new EntityAdapter(this, roomDatabase, 3);
    }

    /**
     * Kind 5 keeps a one-count latch in second, so a single countDown releases any waiter. The
     * constructor only submits the callable to the executor and returns without waiting for it to
     * run.
     */
    public ObjectHolder(com.facebook.t config) {
        this.kind = 5;
        this.second = new CountDownLatch(1);
        com.facebook.u.d().execute(new FutureTask<>(new TaskCallable(2, this, config)));
    }

    public ObjectHolder(SourceProvider sourceProvider) {
        this.kind = 19;
        this.second = WindowUtils.createDefault();
        this.first = sourceProvider;
    }

    /**
     * Kind 10 copies only the times for the listed flags, in the order they are listed. For flags
     * [3, 7] and a source holding 3, 7 and 9, the copy holds 3 and 7. If a listed flag has no
     * entry in the source, requireNonNull throws.
     */
    public ObjectHolder(EventFlags eventFlags, SparseArray sparseArray) {
        this.kind = 10;
        this.first = eventFlags;
        SparseArray copy = new SparseArray(eventFlags.size());
        for (int i = 0; i < eventFlags.size(); i++) {
            int flag = eventFlags.get(i);
            EventTime eventTime = (EventTime) sparseArray.get(flag);
            Objects.requireNonNull(eventTime);
            copy.append(flag, eventTime);
        }
        this.second = copy;
    }

    /**
     * Kind 2 converts both platform bounds into EdgeInsets, and toString prints them as lower and
     * upper.
     */
    public ObjectHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 2;
        this.first = EdgeInsets.fromPlatform(bounds.getLowerBound());
        this.second = EdgeInsets.fromPlatform(bounds.getUpperBound());
    }

    public ObjectHolder(ViewPager viewPager) {
        this.kind = 3;
        this.second = viewPager;
        // The Rect is scratch space that every onApplyInsets call reuses.
        this.first = new Rect();
    }

    public ObjectHolder(CardView cardView) {
        this.kind = 1;
        this.second = cardView;
    }

    /**
     * Expects the zone id in first and the renderer in second. A null or empty id reports error
     * code 101 to the renderer and makes no request.
     */
    @Override
    public final void loadAdUnit() {
        if (TextUtils.isEmpty((String) this.first)) {
            AdError error = AdColonyMediationAdapter.createAdapterError(101, "Missing or invalid Zone ID.");
            error.getMessage();
            ((RewardedAdRenderer) this.second).loadCallback.onFailure(error);
            return;
        }
        ZoneManager manager = ZoneManager.getInstance();
        MediationRewardedAdConfiguration mediationRewardedAdConfiguration = ((RewardedAdRenderer) this.second).adConfiguration;
        Objects.requireNonNull(manager);
        AdOptions adOptions = ZoneManager.buildAdOptions(mediationRewardedAdConfiguration);
        AdSdk.setRewardListener(RewardedEventForwarder.getInstance());
        RewardedEventForwarder.getInstance();
        // The renderer is registered under the zone id before requestAd, so events for that zone
        // can find it. The weak reference does not keep the renderer alive.
        RewardedEventForwarder.listeners.put((String) this.first, new WeakReference<>((RewardedAdRenderer) this.second));
        AdSdk.requestAd((String) this.first, RewardedEventForwarder.getInstance(), adOptions);
    }

    /**
     * Collects the names of the missing parts. If both are null, the message becomes "Missing
     * required properties: key value".
     */
    public final KeyValuePair buildKeyValue() {
        String str = (String) this.first == null ? " key" : "";
        if (((String) this.second) == null) {
            str = str.concat(" value");
        }
        if (str.isEmpty()) {
            return new KeyValuePair((String) this.first, (String) this.second);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * After a block element whose next sibling is text, adds a space unless the text already ends
     * in whitespace. For "<p>a</p>b" the text becomes "a b" instead of "ab".
     */
    @Override
    public final void tail(HtmlNode node, int depth) {
        if ((node instanceof HtmlElement) && ((HtmlElement) node).tag.isBlock && (node.nextSibling() instanceof HtmlTextNode) && !HtmlTextNode.endsWithWhitespace((StringBuilder) this.first)) {
            ((StringBuilder) this.first).append(' ');
        }
    }

    /**
     * Text nodes are appended in normalized form. A space is added before a block element or br
     * only when text already exists and does not end in whitespace, so there is never a leading
     * space. For "x<br>y" the result is "x y".
     */
    @Override
    public final void head(HtmlNode node, int depth) {
        if (node instanceof HtmlTextNode) {
            HtmlTextNode textNode = (HtmlTextNode) node;
            HtmlElement.appendNormalizedText((StringBuilder) this.first, textNode);
        } else if (node instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) node;
            if (((StringBuilder) this.first).length() > 0) {
                HtmlTag tag = element.tag;
                if ((tag.isBlock || tag.name.equals("br")) && !HtmlTextNode.endsWithWhitespace((StringBuilder) this.first)) {
                    ((StringBuilder) this.first).append(' ');
                }
            }
        }
    }

    @Override
    public final void onInitializationFailed(AdError adError) {
        String str = AdColonyMediationAdapter.TAG;
        adError.getMessage();
        ((RewardedAdRenderer) this.second).loadCallback.onFailure(adError);
    }

    /**
     * Insets are first applied to the pager itself and returned as they are if that consumes them.
     * Otherwise every child receives the same applied insets, and the result carries each edge's
     * minimum as its system insets. For example, a pager left inset of 48 and child lefts of 0 and
     * 48 give 0.
     */
    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper applied = ViewInsets.applyInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect bounds = (Rect) this.first;
        bounds.left = applied.getLeftInset();
        bounds.top = applied.getTopInset();
        bounds.right = applied.getRightInset();
        bounds.bottom = applied.getBottomInset();
        int childCount = ((ViewPager) this.second).getChildCount();
        // Keep the smallest inset per edge across the pager's children.
        for (int i = 0; i < childCount; i++) {
            WindowInsetsWrapper childInsets = ViewInsets.dispatchInsets(((ViewPager) this.second).getChildAt(i), applied);
            bounds.left = Math.min(childInsets.getLeftInset(), bounds.left);
            bounds.top = Math.min(childInsets.getTopInset(), bounds.top);
            bounds.right = Math.min(childInsets.getRightInset(), bounds.right);
            bounds.bottom = Math.min(childInsets.getBottomInset(), bounds.bottom);
        }
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        InsetsBuilder builder = new InsetsBuilder(applied);
        EdgeInsets edgeInsets = EdgeInsets.of(left, top, right, bottom);
        ((InsetsBuilderImpl) builder.builderImpl).setSystemInsets(edgeInsets);
        return builder.build();
    }

    public final FieldSpec buildMap() {
        // Copies second before wrapping it, so later changes to that map do not show; a null
        // second gives an empty map.
        return new FieldSpec((String) this.first, (Map) this.second == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.second)));
    }

    /**
     * Resolves both providers on every call and builds a new ContextService each time.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((InstanceProvider) this.first).get();
        ServiceConfig config = (ServiceConfig) ((InstanceProvider) this.second).get();
        return new ContextService(context, config);
    }

    public final boolean isFlagSet(int i) {
        return ((EventFlags) this.first).flags.get(i);
    }

    /**
     * An entry action of 3 yields an empty list, 2 yields the second handler followed by the
     * first, and any other valid value yields only the first.
     */
    public final ArrayList collectActions(int entryAction) {
        EnumChecks.requireValue(entryAction, "entryAction");
        ArrayList arrayList = new ArrayList();
        if (entryAction == 3) {
            return arrayList;
        }
        if (entryAction == 2) {
            arrayList.add(getSecondAction());
        }
        arrayList.add(getFirstAction());
        return arrayList;
    }

    public final ActionHandler getFirstAction() {
        ActionHandler handler = (ActionHandler) ((ConcurrentHashMap) this.first).get(EntryActionKeys.FIRST_KEY);
        // Throws when the entry is absent, which only happens if this holder was not built by the
        // kind-24 constructor.
        Intrinsics.checkNotNull(handler);
        return handler;
    }

    public final ActionHandler getSecondAction() {
        ActionHandler handler = (ActionHandler) ((ConcurrentHashMap) this.first).get(EntryActionKeys.SECOND_KEY);
        Intrinsics.checkNotNull(handler);
        return handler;
    }

    /**
     * Builds the snapshot only once; later changes to first are not reflected. Because the method
     * is synchronized, concurrent first calls produce a single snapshot.
     */
    public final synchronized Map getUnmodifiableMap() {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap((Map) this.first));
        }
        return (Map) this.second;
    }

    public final void setCardPadding(int left, int top, int right, int bottom) {
    }

    /**
     * Creates the map on first use. The key is always FieldTag.class, so each call replaces the
     * previous value, and buildMap later copies the result.
     */
    public final void putTypedValue(FieldTagValue tagValue) {
        if (this.second == null) {
            this.second = new HashMap();
        }
        ((Map) this.second).put(FieldTag.class, tagValue);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "Bounds{lower=" + ((EdgeInsets) this.first) + " upper=" + ((EdgeInsets) this.second) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        maxError.getMessage();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // Logs the click with the context in first and the clicked ad's unit id.
        AdEventLogger.logAdClick((Context) this.first, maxAd.getAdUnitId());
        ((AppLovinManager) this.second).getClass();
    }

    @Override
    public final void onBiddingTokenCollected(String str) {
        ((SignalCallbacks) this.first).onSuccess(str);
    }

    @Override
    public final Task then(Object obj) {
        // Treats the incoming value as a Boolean and returns the task produced by the worker of
        // the ReportController held in second.
        return ((ReportController) this.second).worker.submitTask(new ControllerTask(0, this, (Boolean) obj));
    }
}
