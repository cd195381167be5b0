package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

/**
 * Logs events to analytics under the crash reporter's origin.
 */
final class BridgeEventLogger implements EventLogger {
    final AnalyticsBridge bridge;
    final int kind;

    BridgeEventLogger(AnalyticsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void logEvent(Bundle params) {
        // Every event is logged under origin "clx", whatever the kind.
        bridge.logEvent("clx", params);
    }
}
