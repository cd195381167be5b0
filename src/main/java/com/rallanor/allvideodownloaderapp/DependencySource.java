package com.rallanor.allvideodownloaderapp;

/**
 * Further provider of a factory.
 */
final class DependencySource {
}
