package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Crash reporter's analytics proxy: breadcrumb handlers wait and events are dropped until
 * analytics arrives.
 */
final class DeferredAnalyticsProxy {
    final ArrayList pendingHandlers = new ArrayList();
    /**
     * Handlers registered before analytics arrives go to this stand-by provider.
     */
    BreadcrumbProvider breadcrumbSource = new DisabledBreadcrumbProvider();
    /**
     * This no-op logger drops every event logged before analytics arrives.
     */
    EventLogger eventLogger = new EventLogger() {
        @Override
        public void logEvent(Bundle params) {
        }
    };
}
