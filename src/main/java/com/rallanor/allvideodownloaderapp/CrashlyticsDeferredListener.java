package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * CrashlyticsDeferredListener connects crash reporting to an analytics connector that becomes
 * available later. Until handle runs, breadcrumb handlers registered through this class are kept
 * in the proxy's pending list. handle tries to register an analytics listener under "clx" and
 * falls back to "crash". When either registration succeeds, it builds a breadcrumb collector and a
 * blocking event logger and moves the pending handlers into the collector. It then swaps both into
 * the shared DeferredAnalyticsProxy while holding its lock. logEvent and registerBreadcrumbHandler
 * always use whatever logger and breadcrumb source the proxy holds at the time of the call.
 */
public final class CrashlyticsDeferredListener implements DeferredHandler, BreadcrumbProvider, EventLogger {
    public final DeferredAnalyticsProxy crashHandler;

    public CrashlyticsDeferredListener(DeferredAnalyticsProxy crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void handle(DeferredProvider deferredProvider) {
        DeferredAnalyticsProxy crashHandler = this.crashHandler;
        crashHandler.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        // The deferred provider has now resolved, so get() yields the analytics connector.
        AnalyticsBridge analyticsConnector = ((AnalyticsBridge) deferredProvider.get());
        BridgeEventLogger bridgeLogger = new BridgeEventLogger(analyticsConnector, 26);

        AnalyticsEventListener sdkListener = new AnalyticsEventListener(15);
        AnalyticsBridgeImpl analyticsEventConnector = (AnalyticsBridgeImpl) analyticsConnector;

        // A null handle means the "clx" origin could not be registered, which triggers the retry
        // under "crash".
        ListenerHandle deferredEventsHandler = analyticsEventConnector.registerListener("clx", sdkListener);

        if (deferredEventsHandler == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            deferredEventsHandler = analyticsEventConnector.registerListener("crash", sdkListener);
        }

        // When both registrations return null, the proxy keeps its existing breadcrumb source and
        // logger, and pending handlers stay pending.
        if (deferredEventsHandler != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);

            BreadcrumbCollector deferredEventBuffer = new BreadcrumbCollector(26);
            BlockingEventLogger blockingLogger = new BlockingEventLogger(bridgeLogger, TimeUnit.MILLISECONDS);

            // The proxy lock is shared with registerBreadcrumbHandler. Copying the pending
            // handlers and swapping the sources happen as one step, so no handler registered
            // meanwhile is lost.
            synchronized(crashHandler)
            {
                for (BreadcrumbListener handler : (ArrayList<BreadcrumbListener>) crashHandler.pendingHandlers)
                {
                    deferredEventBuffer.registerBreadcrumbHandler(handler);
                }

                sdkListener.breadcrumbReceiver = deferredEventBuffer;
                sdkListener.eventReceiver = blockingLogger;

                crashHandler.breadcrumbSource = deferredEventBuffer;
                crashHandler.eventLogger = blockingLogger;
            }
        }
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbListener handler) {
        DeferredAnalyticsProxy crashHandler = this.crashHandler;
        synchronized (crashHandler) {
            // While the proxy still holds the disabled provider, the handler is also remembered so
            // handle() can move it into the real collector later.
            if (crashHandler.breadcrumbSource instanceof DisabledBreadcrumbProvider) {
                crashHandler.pendingHandlers.add(handler);
            }
            crashHandler.breadcrumbSource.registerBreadcrumbHandler(handler);
        }
    }

    @Override
    public final void logEvent(Bundle params) {
        DeferredAnalyticsProxy crashHandler = this.crashHandler;
        // The event is passed to whichever logger the proxy currently holds, which is the blocking
        // logger once handle() has succeeded.
        crashHandler.eventLogger.logEvent(params);
    }
}
