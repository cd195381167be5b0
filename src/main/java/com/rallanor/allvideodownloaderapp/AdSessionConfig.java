package com.rallanor.allvideodownloaderapp;

import java.util.List;

/**
 * Configuration of an OMID ad session.
 */
abstract class AdSessionConfig {
    /**
     * Both are untyped holders for the session's type and partner.
     */
    Object sessionType;
    Object partner;

    abstract String getContentUrl();

    abstract String getCustomReferenceData();

    abstract List getVerificationResources();
}
