/*
 * Packs many small one-argument Kotlin functions into one class, where the int kind chooses what
 * invoke does. invoke switches on kind and passes groups of kinds to helper methods that switch on
 * kind again, so kind alone decides every result. The tasks are making a NavHostInitializer,
 * unwrapping one Context layer, setting animation and navigation option flags, finding graph
 * destinations, the parent view or a view's NavController, and calling one callback on an event
 * handler or lifecycle object. Kinds that return nothing return Unit.INSTANCE.
 */
package com.rallanor.allvideodownloaderapp;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigationLambda extends Lambda implements Function1 {
    /**
     * An instance holds only its final kind, so one shared instance for each kind is reused.
     */
    public static final NavigationLambda INITIALIZER = new NavigationLambda(0);
    public static final NavigationLambda UNWRAP_CONTEXT = new NavigationLambda(1);
    public static final NavigationLambda UNWRAP_CONTEXT_BASE = new NavigationLambda(2);
    public static final NavigationLambda ANIM_RESET = new NavigationLambda(3);
    public static final NavigationLambda POP_UP_TO_CLEAR = new NavigationLambda(4);
    public static final NavigationLambda FIND_CURRENT_GRAPH = new NavigationLambda(5);
    public static final NavigationLambda FIND_START_GRAPH = new NavigationLambda(6);
    public static final NavigationLambda FIND_GRAPH_DESTINATION = new NavigationLambda(7);
    public static final NavigationLambda FIND_PARENT_GRAPH = new NavigationLambda(8);
    public static final NavigationLambda FIND_PARENT_VIEW = new NavigationLambda(9);
    public static final NavigationLambda FIND_NAV_CONTROLLER = new NavigationLambda(10);
    public static final NavigationLambda NAV_OPTIONS = new NavigationLambda(11);
    public static final NavigationLambda SIMPLE_NAME = new NavigationLambda(12);
    /**
     * Kinds 14 and 26 have no constant here. They run only through an instance built with that
     * number.
     */
    public static final NavigationLambda NAV_EVENT_13 = new NavigationLambda(13);
    public static final NavigationLambda NAV_EVENT_15 = new NavigationLambda(15);
    public static final NavigationLambda NAV_EVENT_16 = new NavigationLambda(16);
    public static final NavigationLambda NAV_EVENT_17 = new NavigationLambda(17);
    public static final NavigationLambda NAV_EVENT_18 = new NavigationLambda(18);
    public static final NavigationLambda NAV_EVENT_19 = new NavigationLambda(19);
    public static final NavigationLambda NAV_EVENT_20 = new NavigationLambda(20);
    public static final NavigationLambda NAV_EVENT_21 = new NavigationLambda(21);
    public static final NavigationLambda NAV_EVENT_22 = new NavigationLambda(22);
    public static final NavigationLambda NAV_EVENT_23 = new NavigationLambda(23);
    public static final NavigationLambda NAV_EVENT_24 = new NavigationLambda(24);
    public static final NavigationLambda NAV_EVENT_25 = new NavigationLambda(25);
    public static final NavigationLambda LIFECYCLE_27 = new NavigationLambda(27);
    public static final NavigationLambda LIFECYCLE_28 = new NavigationLambda(28);
    /**
     * Kind 29 has no case of its own. It reaches the default branches, which call onRelease.
     */
    public static final NavigationLambda LIFECYCLE_DEFAULT = new NavigationLambda(29);

    public final int kind;

    /**
     * Passing 1 to Lambda sets the arity to one argument.
     */
    public NavigationLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                InitializerScope scope = (InitializerScope) p;
                Intrinsics.checkNotNullParameter(scope, "$this$initializer");
                return new NavHostInitializer();
            case 1:
            case 2:
                // Kinds 1 and 2 act the same: a ContextWrapper gives its base context, and any
                // other Context gives null. Only one layer is removed per call.
                return unwrapContext((Context) p);
            case 3:
                AnimBuilder anim = (AnimBuilder) p;
                Intrinsics.checkNotNullParameter(anim, "$this$anim");
                // Both animation ids are set to zero.
                anim.enterAnim = 0;
                anim.exitAnim = 0;
                return unit;
            case 4:
                PopUpToBuilder popUpTo = (PopUpToBuilder) p;
                Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
                popUpTo.inclusive = true;
                return unit;
            case 5:
            case 6:
            case 7:
            case 8:
                return findDestination((NavDestination) p);
            case 9:
                View child = (View) p;
                Intrinsics.checkNotNullParameter(child, "it");
                ViewParent parent = child.getParent();
                // A parent that is not a View, such as at the top of the hierarchy, gives null,
                // which ends an upward walk.
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            case 10:
                View view = (View) p;
                Intrinsics.checkNotNullParameter(view, "it");
                // The tag may hold a WeakReference, whose get returns null once the controller has
                // been collected, or the controller itself. Any other tag, or none, gives null.
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    return (NavController) ((WeakReference) tag).get();
                }
                if (tag instanceof NavController) {
                    return (NavController) tag;
                }
                return null;
            case 11:
                NavOptionsBuilder navOptions = (NavOptionsBuilder) p;
                Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                navOptions.restoreState = true;
                return unit;
            case 12:
                NavItem item = (NavItem) p;
                Intrinsics.checkNotNullParameter(item, "it");
                // Gives the runtime class's simple name, so an item of class Foo gives "Foo".
                return item.getClass().getSimpleName();
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                dispatchNavEvent((NavEventHandler) p);
                return unit;
            case 14:
                // No null check here: a null argument gives false, because instanceof is false for
                // null.
                return Boolean.valueOf(p instanceof NativeAdView);
            case 26:
                // Only checks that the argument is not null.
                NavView navView = (NavView) p;
                Intrinsics.checkNotNullParameter(navView, "it");
                return unit;
            case 27:
            case 28:
            // Kinds 27 and 28, and any kind not matched above, go to dispatchLifecycle, which
            // casts the argument to LifecycleCallbacks.
            default:
                dispatchLifecycle((LifecycleCallbacks) p);
                return unit;
        }
    }

    /**
     * Both branches are the same. A non-wrapper context gives null rather than itself.
     */
    public final Context unwrapContext(Context it) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof ContextWrapper) {
                    return ((ContextWrapper) it).getBaseContext();
                }
                return null;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof ContextWrapper) {
                    return ((ContextWrapper) it).getBaseContext();
                }
                return null;
        }
    }

    /**
     * For kinds 5 and 6, the parent graph is returned only when the destination is that graph's
     * start. With startDestId 3, id 3 gives the parent, while id 4 or no parent gives null. Kind 7
     * always returns the parent. Kind 8 and other kinds look up a graph's start node with
     * findNode(..., true) and return null for a destination that is not a graph.
     */
    public final NavDestination findDestination(NavDestination it) {
        switch (this.kind) {
            case 5:
                Intrinsics.checkNotNullParameter(it, "destination");
                NavGraph parent = it.parent;
                boolean isStart = parent != null && parent.startDestId == it.id;
                if (isStart) {
                    return it.parent;
                }
                return null;
            case 6:
                Intrinsics.checkNotNullParameter(it, "destination");
                NavGraph parent2 = it.parent;
                boolean isStart2 = parent2 != null && parent2.startDestId == it.id;
                if (isStart2) {
                    return it.parent;
                }
                return null;
            case 7:
                Intrinsics.checkNotNullParameter(it, "it");
                return it.parent;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                if (it instanceof NavGraph) {
                    NavGraph navGraph = (NavGraph) it;
                    return navGraph.findNode(navGraph.startDestId, true);
                }
                return null;
        }
    }

    /**
     * Kinds 13 and 15 each send a new NavEvent. Kinds 16 to 24 each call one callback. Kind 25,
     * and any other kind that reaches here, calls onExit.
     */
    public final void dispatchNavEvent(NavEventHandler it) {
        switch (this.kind) {
            case 13:
                Intrinsics.checkNotNullParameter(it, "it");
                it.handleEvent(new NavEvent());
                return;
            case 15:
                Intrinsics.checkNotNullParameter(it, "it");
                it.handleEvent(new NavEvent());
                return;
            case 16:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onStart();
                return;
            case 17:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onStop();
                return;
            case 18:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onPause();
                return;
            case 19:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onResume();
                return;
            case 20:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onShow();
                return;
            case 21:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onHide();
                return;
            case 22:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onOpen();
                return;
            case 23:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onClose();
                return;
            case 24:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onEnter();
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onExit();
                return;
        }
    }

    /**
     * Kind 27 calls onAttach and kind 28 calls onDetach. Every other kind, including 29, calls
     * onRelease.
     */
    public final void dispatchLifecycle(LifecycleCallbacks it) {
        switch (this.kind) {
            case 27:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onAttach();
                return;
            case 28:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onDetach();
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                it.onRelease();
                return;
        }
    }
}
