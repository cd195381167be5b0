package com.rallanor.allvideodownloaderapp;

/**
 * A serializer.
 */
interface KSerializer {
}
