package com.rallanor.allvideodownloaderapp;

/**
 * Listener of media data transfers.
 */
final class MediaTransferListener {
}
