/*
 * Adds a string's hash to an accumulator and multiplies the sum; int overflow wraps.
 */
package com.rallanor.allvideodownloaderapp;

/**
 * Hash mixing helper.
 */
final class HashCodes {
    private HashCodes() {
    }

    static int mix(String s, int acc, int mult) {
        return (acc + s.hashCode()) * mult;
    }
}
