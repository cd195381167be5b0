package com.rallanor.allvideodownloaderapp;

/**
 * Base of layers.
 */
class BaseLayer {
}
