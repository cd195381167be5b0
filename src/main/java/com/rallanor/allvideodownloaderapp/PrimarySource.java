package com.rallanor.allvideodownloaderapp;

/**
 * First provider of a factory.
 */
final class PrimarySource {
}
