package com.rallanor.allvideodownloaderapp;

/**
 * Verification script parameter of the AdColony OMID copy's ad session.
 */
final class VerificationResourceAdColony extends VerificationResource {
}
