package com.rallanor.allvideodownloaderapp;

/**
 * Scope in which a view-model initializer runs.
 */
final class InitializerScope {
}
