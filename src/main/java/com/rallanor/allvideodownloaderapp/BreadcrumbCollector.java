/*
 * Collects breadcrumb handlers in registration order; kind is only stored, and a handler
 * registered twice appears twice in the list.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the breadcrumb handlers registered with it.
 */
final class BreadcrumbCollector implements BreadcrumbProvider {
    final int kind;
    final List<BreadcrumbListener> handlers = new ArrayList<>();

    BreadcrumbCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbListener handler) {
        handlers.add(handler);
    }
}
