/*
 * Stand-in for the app-open ad load listener of the Pangle SDK (com.bytedance.sdk; ads are not
 * rebuilt). Non-generic, as the merged library code overrides onAdLoaded(Object). It shows no ad
 * and contacts no server.
 */
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {

    void onAdLoaded(Object ad);

    void onError(int code, String message);
}
