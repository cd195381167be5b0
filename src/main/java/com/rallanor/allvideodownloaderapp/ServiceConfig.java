package com.rallanor.allvideodownloaderapp;

/**
 * Configuration handed to a ContextService.
 */
final class ServiceConfig {
}
