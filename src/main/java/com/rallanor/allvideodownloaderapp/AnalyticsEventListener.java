package com.rallanor.allvideodownloaderapp;

/**
 * Receives analytics events and passes them to its breadcrumb and event receivers.
 */
final class AnalyticsEventListener {
    /**
     * Fixed at construction. Both receivers are assigned later and stay null until then.
     */
    final int kind;
    BreadcrumbProvider breadcrumbReceiver;
    EventLogger eventReceiver;

    AnalyticsEventListener(int kind) {
        this.kind = kind;
    }
}
