package com.rallanor.allvideodownloaderapp;

/**
 * Verification script parameter of an OMID ad session.
 */
class VerificationResource {
    /**
     * Key and value of one parameter; both are null until set.
     */
    String key;
    String value;
}
