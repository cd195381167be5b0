/*
 * Stand-in for the app-open ad of the Pangle SDK (com.bytedance.sdk; ads are not rebuilt); used
 * only as a type. It shows no ad and contacts no server.
 */
package com.bytedance.sdk.openadsdk.api.open;

public abstract class PAGAppOpenAd {
}
