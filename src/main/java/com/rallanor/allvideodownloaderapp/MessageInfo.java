package com.rallanor.allvideodownloaderapp;

/**
 * Schema info of a message class.
 */
final class MessageInfo {
}
