package com.rallanor.allvideodownloaderapp;

/**
 * Registry of protocol buffer extensions.
 */
final class ExtensionRegistryLite {
}
