package com.rallanor.allvideodownloaderapp;

/**
 * Checks on enum values passed as ordinals, where 0 stands for null.
 */
final class EnumChecks {
    private EnumChecks() {
    }

    /**
     * Ordinal 0 means null here; any other value passes unchanged.
     */
    static void requireValue(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
