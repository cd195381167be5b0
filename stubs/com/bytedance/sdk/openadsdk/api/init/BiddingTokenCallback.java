/*
 * Stand-in for the bidding-token callback of the Pangle SDK (com.bytedance.sdk, not served for
 * this build). It shows no ad and contacts no server.
 */
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {

    void onBiddingTokenCollected(String token);
}
