package com.rallanor.allvideodownloaderapp;

/**
 * Cause of a reported exception.
 */
final class ExceptionCause {
}
