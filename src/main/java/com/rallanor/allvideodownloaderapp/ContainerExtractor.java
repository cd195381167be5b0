package com.rallanor.allvideodownloaderapp;

/**
 * Container extractor that can be released.
 */
interface ContainerExtractor {
    /**
     * Frees what the extractor holds.
     */
    void release();
}
