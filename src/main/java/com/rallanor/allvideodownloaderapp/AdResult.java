package com.rallanor.allvideodownloaderapp;

/** Result of a native-ad load: when it loaded (ms, 0 = handed over), the ad, extras. */
public class AdResult {
    public final long loadedAt;
    public final NativeAdHolder ad;
    public final AdResultExtras extras;

    /**
     * All fields are final, so a result never changes after it is built.
     */
    public AdResult(long loadedAt, NativeAdHolder ad, AdResultExtras extras) {
        this.loadedAt = loadedAt;
        this.ad = ad;
        this.extras = extras;
    }
}
