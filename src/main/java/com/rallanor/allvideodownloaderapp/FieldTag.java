package com.rallanor.allvideodownloaderapp;

/**
 * Key under which a field's tag value is stored.
 */
final class FieldTag {
}
