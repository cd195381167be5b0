package com.rallanor.allvideodownloaderapp;

import java.util.Map;

/**
 * Describes an encoded field: its name and properties.
 */
final class FieldSpec {
    final String name;
    final Map properties;

    /**
     * Keeps the caller's map itself, so later changes to it show here.
     */
    FieldSpec(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
