package com.rallanor.allvideodownloaderapp;

/**
 * Verification script parameter of an OMID ad session.
 */
final class VerificationResourceAdColony {
    String key;
    String value;
}
