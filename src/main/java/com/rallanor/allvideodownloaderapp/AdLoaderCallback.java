/*
 * Marks ad loading callbacks as a kind of BaseCallback, adding no methods.
 */
package com.rallanor.allvideodownloaderapp;

public interface AdLoaderCallback extends BaseCallback {
}
