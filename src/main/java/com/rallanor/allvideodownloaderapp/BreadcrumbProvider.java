package com.rallanor.allvideodownloaderapp;

/**
 * Source of breadcrumbs that handlers register with.
 */
interface BreadcrumbProvider {
    /**
     * Each call adds one handler to this source.
     */
    void registerBreadcrumbHandler(BreadcrumbListener handler);
}
