package com.rallanor.allvideodownloaderapp;

/**
 * Reader of protocol buffer wire data.
 */
final class CodedInputStream {
}
