package com.rallanor.allvideodownloaderapp;

/**
 * Handles one entry action.
 */
interface ActionHandler {
}
