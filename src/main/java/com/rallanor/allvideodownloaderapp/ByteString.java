package com.rallanor.allvideodownloaderapp;

/**
 * Immutable protocol buffer bytes.
 */
final class ByteString {
}
