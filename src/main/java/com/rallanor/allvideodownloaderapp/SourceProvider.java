package com.rallanor.allvideodownloaderapp;

/**
 * Provides the source a holder reads from.
 */
final class SourceProvider {
}
