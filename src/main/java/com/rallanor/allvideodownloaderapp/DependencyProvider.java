package com.rallanor.allvideodownloaderapp;

/**
 * Supplies a dependency to an entry action.
 */
interface DependencyProvider {
}
