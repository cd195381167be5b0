/*
 * Stand-in for the app-open ad of the Pangle SDK (com.bytedance.sdk, not served for this build);
 * used only as a type. It shows no ad and contacts no server.
 */
package com.bytedance.sdk.openadsdk.api.open;

public abstract class PAGAppOpenAd {
}
