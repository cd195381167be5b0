package com.rallanor.allvideodownloaderapp;

/**
 * Kind of content an OMID ad session measures; sent as its lower-case name.
 */
enum AdSessionTypeVungle {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String typeString;

    AdSessionTypeVungle(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public String toString() {
        return typeString;
    }
}
