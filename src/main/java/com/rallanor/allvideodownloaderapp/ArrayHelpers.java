package com.rallanor.allvideodownloaderapp;

import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
final class ArrayHelpers {
    private ArrayHelpers() {
    }

    static List listOf(Object[] items) {
        return Arrays.asList(items);
    }
}
