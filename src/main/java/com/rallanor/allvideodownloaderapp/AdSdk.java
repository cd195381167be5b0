package com.rallanor.allvideodownloaderapp;

/**
 * The AdColony SDK entry points; no SDK is bundled, so every request is answered as not filled.
 */
final class AdSdk {
    static RewardedEventForwarder rewardListener;

    private AdSdk() {
    }

    static void setRewardListener(RewardedEventForwarder listener) {
        rewardListener = listener;
    }

    /**
     * The options are ignored. The not-filled answer comes synchronously, inside this call.
     */
    static void requestAd(String zoneId, RewardedEventForwarder listener, AdOptions options) {
        listener.onRequestNotFilled(zoneId);
    }
}
