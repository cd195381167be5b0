/*
 * Tracks one ad session tied to a WebView and sends its lifecycle commands to that view as named
 * calls: start, load, impression, volume, app state, visibility and finish. The constructor used
 * fixes mode. Each mode-aware method switches on mode to read the right reference field, then
 * calls either JsBridges.adColony or com.facebook.appevents.k.c.b, which always gets the session
 * id string as its last argument. Both constructors start with an empty view reference, so
 * setWebView has to run before commands reach a view. lastStateTime and state are shared by the
 * two visibility methods to drop stale or repeated changes.
 */
package com.rallanor.allvideodownloaderapp;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdSession {
    /**
     * System.nanoTime reading taken by initState in mode 0 or reset in mode 1, and written nowhere
     * else. Visibility updates stamped earlier than this are ignored.
     */
    public long lastStateTime;
    public Object attachment;
    /**
     * Holds an AdSessionState value in mode 0 and an AdViewState value in mode 1, so compare it
     * only against the enum of the current mode.
     */
    public Enum state;
    /**
     * The casts in every switch depend on this value. In mode 1, webViewRefA is a String, so
     * treating it as a WeakWebViewRef would throw ClassCastException.
     */
    public final int mode;
    // mode 0: webViewRefA holds the web view reference; mode 1: webViewRefA holds the session id
    // passed along with every bridge call and webViewRefB holds the web view reference
    public Object webViewRefA;
    /**
     * Stays null in mode 0.
     */
    public Object webViewRefB;

    /**
     * mode must be assigned before initState runs, because initState switches on it and does its
     * work only in mode 0.
     */
    public AdSession() {
        this.mode = 0;
        initState();
        this.webViewRefA = new WeakWebViewRef(null);
    }

    /**
     * reset does its work only in mode 1, where it sets AdViewState.AD_STATE_IDLE and stamps
     * lastStateTime.
     */
    public AdSession(String sessionId) {
        this.mode = 1;
        reset();
        this.webViewRefA = sessionId;
        this.webViewRefB = new WeakWebViewRef(null);
    }

    /**
     * Only setAppState checks this before sending. Every other command passes whatever getWebView
     * returns, which may be null.
     */
    public final boolean hasWebView() {
        switch (this.mode) {
            case 0:
                return ((WeakWebViewRef) this.webViewRefA).get() != null;
            default:
                return ((WeakWebViewRef) this.webViewRefB).get() != null;
        }
    }

    /**
     * Calls clear on the current reference object for this mode. setWebView, by contrast, replaces
     * that object.
     */
    public void clearWebViews() {
        switch (this.mode) {
            case 0:
                ((WeakWebViewRef) this.webViewRefA).clear();
                return;
            default:
                ((WeakWebViewRef) this.webViewRefB).clear();
                return;
        }
    }

    /**
     * Has no effect in mode 1. There, reset does the same job using AdViewState.
     */
    public void initState() {
        switch (this.mode) {
            case 0:
                this.lastStateTime = System.nanoTime();
                this.state = AdSessionState.AD_STATE_IDLE;
                return;
            default:
                return;
        }
    }

    /**
     * Has no effect in mode 0. There, initState does the same job using AdSessionState.
     */
    public void reset() {
        switch (this.mode) {
            case 0:
                return;
            default:
                this.lastStateTime = System.nanoTime();
                this.state = AdViewState.AD_STATE_IDLE;
                return;
        }
    }

    /**
     * Passes null as extraData, which becomes the last startSession argument.
     */
    public void startAdColonySession(AdColonyContext adColonyContext, AdSessionConfig adSessionConfig) {
        startAdColonySessionWith(adColonyContext, adSessionConfig, null);
    }

    /**
     * Passes null as extraData to the startSession call.
     */
    public void startVungleSession(VungleContext vungleContext, AdSessionConfig adSessionConfig) {
        startVungleSessionWith(vungleContext, adSessionConfig, null);
    }

    /**
     * In mode 1, webViewRefA must still hold the session id String, or the cast on the id argument
     * fails.
     */
    public final void finishSession() {
        switch (this.mode) {
            case 0:
                JsBridges.adColony.call(getWebView(), "finishSession");
                return;
            default:
                com.facebook.appevents.k.c.b(getWebView(), "finishSession", (String) this.webViewRefA);
                return;
        }
    }

    public final WebView getWebView() {
        switch (this.mode) {
            case 0:
                return (WebView) ((WeakWebViewRef) this.webViewRefA).get();
            default:
                return (WebView) ((WeakWebViewRef) this.webViewRefB).get();
        }
    }

    public final void publishImpressionEvent() {
        switch (this.mode) {
            case 0:
                JsBridges.adColony.call(getWebView(), "publishImpressionEvent");
                return;
            default:
                com.facebook.appevents.k.c.b(getWebView(), "publishImpressionEvent", (String) this.webViewRefA);
                return;
        }
    }

    public final void publishLoadedEvent(JSONObject eventData) {
        switch (this.mode) {
            case 0:
                JsBridges.adColony.call(getWebView(), "publishLoadedEvent", eventData);
                return;
            default:
                com.facebook.appevents.k.c.b(getWebView(), "publishLoadedEvent", eventData, (String) this.webViewRefA);
                return;
        }
    }

    /**
     * Mode 0 sends the command with no data argument. Mode 1 goes through publishLoadedEvent with
     * a null JSONObject, still followed by the session id.
     */
    public final void publishLoadedEventNoData() {
        switch (this.mode) {
            case 0:
                JsBridges.adColony.call(getWebView(), "publishLoadedEvent");
                return;
            default:
                publishLoadedEvent(null);
                return;
        }
    }

    /**
     * Has no mode branch: the event always goes through JsBridges.adColony with no session id.
     */
    public final void publishMediaEvent(String event) {
        JsBridges.adColony.call(getWebView(), "publishMediaEvent", event);
    }

    public final void setAppState(boolean foregrounded) {
        // Example: foregrounded false sends setState with "backgrounded". Nothing is sent at all
        // once the view is gone.
        String appState = "foregrounded";
        switch (this.mode) {
            case 0:
                if (hasWebView()) {
                    if (!foregrounded) {
                        appState = "backgrounded";
                    }
                    JsBridges.adColony.call(getWebView(), "setState", appState);
                    return;
                }
                return;
            default:
                if (hasWebView()) {
                    if (!foregrounded) {
                        appState = "backgrounded";
                    }
                    com.facebook.appevents.k.c.b(getWebView(), "setState", appState, (String) this.webViewRefA);
                    return;
                }
                return;
        }
    }

    /**
     * A null date sends nothing. The timestamp is epoch milliseconds from Date.getTime, so a date
     * one second past the epoch gives 1000. This call has no mode branch and passes no session id.
     */
    public final void setLastActivity(Date date) {
        if (date == null) {
            return;
        }
        JSONObject activity = new JSONObject();
        JsonHelperVungle.put(activity, "timestamp", date.getTime());
        com.facebook.appevents.k.c.b(getWebView(), "setLastActivity", activity);
    }

    public final void setVolume(float volume) {
        switch (this.mode) {
            case 0:
                JsBridges.adColony.call(getWebView(), "setDeviceVolume", volume);
                return;
            default:
                com.facebook.appevents.k.c.b(getWebView(), "setDeviceVolume", volume, (String) this.webViewRefA);
                return;
        }
    }

    /**
     * Updates older than the last state change are dropped. A repeated hidden update is skipped,
     * so the bridge only hears each change once.
     */
    public final void setViewHidden(String viewHierarchy, long timestamp) {
        switch (this.mode) {
            case 0:
                // Example with lastStateTime 1000 and state VISIBLE: timestamp 900 is dropped;
                // 1200 sets NOTVISIBLE and sends; a later 1300 is skipped. Timestamps must come
                // from the System.nanoTime clock for the comparison to mean anything.
                if (timestamp >= this.lastStateTime && this.state != AdSessionState.AD_STATE_NOTVISIBLE) {
                    this.state = AdSessionState.AD_STATE_NOTVISIBLE;
                    JsBridges.adColony.call(getWebView(), "setNativeViewHierarchy", viewHierarchy);
                    return;
                }
                return;
            default:
                if (timestamp >= this.lastStateTime && this.state != AdViewState.AD_STATE_NOTVISIBLE) {
                    this.state = AdViewState.AD_STATE_NOTVISIBLE;
                    com.facebook.appevents.k.c.b(getWebView(), "setNativeViewHierarchy", viewHierarchy, (String) this.webViewRefA);
                    return;
                }
                return;
        }
    }

    /**
     * Stale timestamps are dropped, but repeated visible updates are still sent each time.
     */
    public final void setViewVisible(String viewHierarchy, long timestamp) {
        switch (this.mode) {
            case 0:
                // Neither visibility method moves lastStateTime, so order between updates made
                // after the reset is not enforced. A hidden update at 1300 followed by a visible
                // one at 1250 both go through.
                if (timestamp >= this.lastStateTime) {
                    this.state = AdSessionState.AD_STATE_VISIBLE;
                    JsBridges.adColony.call(getWebView(), "setNativeViewHierarchy", viewHierarchy);
                    return;
                }
                return;
            default:
                if (timestamp >= this.lastStateTime) {
                    this.state = AdViewState.AD_STATE_VISIBLE;
                    com.facebook.appevents.k.c.b(getWebView(), "setNativeViewHierarchy", viewHierarchy, (String) this.webViewRefA);
                    return;
                }
                return;
        }
    }

    /**
     * Replaces the reference object for the current mode and leaves the other field untouched.
     */
    public final void setWebView(WebView webView) {
        switch (this.mode) {
            case 0:
                this.webViewRefA = new WeakWebViewRef(webView);
                return;
            default:
                this.webViewRefB = new WeakWebViewRef(webView);
                return;
        }
    }

    /**
     * Has no mode branch. It sends the context's session id, the assembled session info, the
     * verification map and extraData through JsBridges.adColony.
     */
    public final void startAdColonySessionWith(AdColonyContext adColonyContext, AdSessionConfig adSessionConfig, JSONObject extraData) {
        String sessionId = adColonyContext.adSessionId;
        JSONObject sessionInfo = new JSONObject();
        JsonHelperAdColony.put(sessionInfo, "environment", "app");
        JsonHelperAdColony.put(sessionInfo, "adSessionType", (AdSessionTypeAdColony) adSessionConfig.sessionType);
        JSONObject deviceInfo = new JSONObject();
        // Example: manufacturer MakerA and model X1 give "MakerA; X1", and SDK level 33 gives
        // osVersion "33".
        JsonHelperAdColony.put(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        JsonHelperAdColony.put(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonHelperAdColony.put(deviceInfo, "os", "Android");
        JsonHelperAdColony.put(sessionInfo, "deviceInfo", deviceInfo);
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        JsonHelperAdColony.put(sessionInfo, "supports", supports);
        JSONObject nativeInfo = new JSONObject();
        JsonHelperAdColony.put(nativeInfo, "partnerName", ((com.facebook.f) adSessionConfig.partner).a);
        JsonHelperAdColony.put(nativeInfo, "partnerVersion", ((com.facebook.f) adSessionConfig.partner).b);
        JsonHelperAdColony.put(sessionInfo, "omidNativeInfo", nativeInfo);
        JSONObject appInfo = new JSONObject();
        JsonHelperAdColony.put(appInfo, "libraryVersion", "1.3.30-Adcolony");
        // AppSingletons.adColony.context must be set before a session starts, because its
        // application context supplies the package name used as appId.
        JsonHelperAdColony.put(appInfo, "appId", AppSingletons.adColony.context.getApplicationContext().getPackageName());
        JsonHelperAdColony.put(sessionInfo, "app", appInfo);
        // Optional fields are added only when non-null, so in the payload their keys are absent
        // rather than null.
        if (adSessionConfig.getContentUrl() != null) {
            JsonHelperAdColony.put(sessionInfo, "contentUrl", adSessionConfig.getContentUrl());
        }
        if (adSessionConfig.getCustomReferenceData() != null) {
            JsonHelperAdColony.put(sessionInfo, "customReferenceData", adSessionConfig.getCustomReferenceData());
        }
        JSONObject verificationParams = new JSONObject();
        // Each verification resource contributes its key and value. The config's list is cast to
        // this helper's resource type without checks.
        for (VerificationResourceAdColony verificationResourceAdColony : (List<VerificationResourceAdColony>) adSessionConfig.getVerificationResources()) {
            JsonHelperAdColony.put(verificationParams, verificationResourceAdColony.key, verificationResourceAdColony.value);
        }
        JsBridges.adColony.call(getWebView(), "startSession", sessionId, sessionInfo, verificationParams, extraData);
    }

    /**
     * Builds the same payload as startAdColonySessionWith plus deviceCategory, using
     * JsonHelperVungle. The session id is passed as the second argument, not appended at the end.
     */
    public final void startVungleSessionWith(VungleContext vungleContext, AdSessionConfig adSessionConfig, JSONObject extraData) {
        UiModeManager uiModeManager;
        String sessionId = vungleContext.adSessionId;
        JSONObject sessionInfo = new JSONObject();
        JsonHelperVungle.put(sessionInfo, "environment", "app");
        JsonHelperVungle.put(sessionInfo, "adSessionType", (AdSessionTypeVungle) adSessionConfig.sessionType);
        JSONObject deviceInfo = new JSONObject();
        JsonHelperVungle.put(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        JsonHelperVungle.put(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonHelperVungle.put(deviceInfo, "os", "Android");
        JsonHelperVungle.put(sessionInfo, "deviceInfo", deviceInfo);
        // normal UI mode maps to category 2, television to 1, anything else to 3
        int deviceCategory = 3;
        // A null UiModeHolder.uiModeManager keeps the default 3, the same result as an unlisted
        // mode such as car mode.
        if ((uiModeManager = UiModeHolder.uiModeManager) != null) {
            int currentModeType = uiModeManager.getCurrentModeType();
            if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                deviceCategory = 2;
            } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceCategory = 1;
            }
        }
        JsonHelperVungle.put(sessionInfo, "deviceCategory", WindowUtils.deviceCategoryName(deviceCategory));
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        JsonHelperVungle.put(sessionInfo, "supports", supports);
        JSONObject nativeInfo = new JSONObject();
        JsonHelperVungle.put(nativeInfo, "partnerName", ((com.facebook.f) adSessionConfig.partner).a);
        JsonHelperVungle.put(nativeInfo, "partnerVersion", ((com.facebook.f) adSessionConfig.partner).b);
        JsonHelperVungle.put(sessionInfo, "omidNativeInfo", nativeInfo);
        JSONObject appInfo = new JSONObject();
        JsonHelperVungle.put(appInfo, "libraryVersion", "1.5.0-Vungle");
        // AppSingletons.vungle.context must be set before this runs, because it supplies the
        // package name for appId.
        JsonHelperVungle.put(appInfo, "appId", AppSingletons.vungle.context.getApplicationContext().getPackageName());
        JsonHelperVungle.put(sessionInfo, "app", appInfo);
        if (adSessionConfig.getContentUrl() != null) {
            JsonHelperVungle.put(sessionInfo, "contentUrl", adSessionConfig.getContentUrl());
        }
        if (adSessionConfig.getCustomReferenceData() != null) {
            JsonHelperVungle.put(sessionInfo, "customReferenceData", adSessionConfig.getCustomReferenceData());
        }
        JSONObject verificationParams = new JSONObject();
        for (VerificationResource verificationResource : (List<VerificationResource>) adSessionConfig.getVerificationResources()) {
            JsonHelperVungle.put(verificationParams, verificationResource.key, verificationResource.value);
        }
        com.facebook.appevents.k.c.b(getWebView(), "startSession", sessionId, sessionInfo, verificationParams, extraData);
    }
}
