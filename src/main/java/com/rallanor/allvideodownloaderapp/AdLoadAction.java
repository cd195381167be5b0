package com.rallanor.allvideodownloaderapp;

/** "Load an ad" action given to a NativeAdController. */
public class AdLoadAction {
    /**
     * The request the controller carries out; the action holds nothing else.
     */
    public final AdLoadRequest request;

    public AdLoadAction(AdLoadRequest request) {
        this.request = request;
    }
}
