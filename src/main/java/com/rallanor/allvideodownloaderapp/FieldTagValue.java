package com.rallanor.allvideodownloaderapp;

/**
 * Tag value of an encoded field.
 */
final class FieldTagValue {
}
