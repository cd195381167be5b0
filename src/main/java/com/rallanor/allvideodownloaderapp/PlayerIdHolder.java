package com.rallanor.allvideodownloaderapp;

/**
 * Identifies the player a source is prepared for.
 */
final class PlayerIdHolder {
}
