package com.rallanor.allvideodownloaderapp;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

/**
 * Realtime config connection state that DispatchRunnable kind 16 checks before connecting.
 */
abstract class RealtimeConfigClient {
    MetadataClient metadataClient;
    Clock clock;
    Object installations;
    Executor executor;

    /**
     * DispatchRunnable kind 16 checks this before it opens a connection.
     */
    abstract boolean canConnect();

    abstract void retryAfterBackoff();

    interface MetadataClient {
        BackoffInfo getBackoffMetadata();
    }
}
