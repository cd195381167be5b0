/*
 * Stand-in for the bidding-token callback of the Pangle SDK (com.bytedance.sdk; ads are not
 * rebuilt). It shows no ad and contacts no server.
 */
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {

    void onBiddingTokenCollected(String token);
}
