package com.rallanor.allvideodownloaderapp;

import android.content.Context;

/**
 * Service bound to a context and its configuration.
 */
final class ContextService {
    final Context context;
    final ServiceConfig config;

    ContextService(Context context, ServiceConfig config) {
        this.context = context;
        // Both are kept as given; the context is not switched to the application context.
        this.config = config;
    }
}
