package com.rallanor.allvideodownloaderapp;

/**
 * Receives breadcrumbs.
 */
interface BreadcrumbListener {
}
