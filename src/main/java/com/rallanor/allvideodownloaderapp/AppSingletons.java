package com.rallanor.allvideodownloaderapp;

import android.content.Context;

/**
 * Application context holders of the two OMID copies.
 */
final class AppSingletons {
    /**
     * Separate holders, so each OMID copy keeps its own context.
     */
    static final Holder adColony = new Holder();
    static final Holder vungle = new Holder();

    private AppSingletons() {
    }

    static final class Holder {
        Context context;
    }
}
