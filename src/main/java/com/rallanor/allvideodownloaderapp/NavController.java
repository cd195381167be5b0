package com.rallanor.allvideodownloaderapp;

/**
 * Controller found in a view's navigation tag.
 */
final class NavController {
}
