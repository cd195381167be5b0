package com.rallanor.allvideodownloaderapp;

/**
 * Breadcrumb source used while analytics is unavailable: it keeps no handler.
 */
final class DisabledBreadcrumbProvider implements BreadcrumbProvider {
    /**
     * The handler is dropped, so nothing registered here is ever called.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbListener handler) {
    }
}
