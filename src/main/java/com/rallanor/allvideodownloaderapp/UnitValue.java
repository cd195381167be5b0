package com.rallanor.allvideodownloaderapp;

/**
 * The single 'no result' value returned by function objects.
 */
final class UnitValue {
    static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
