package com.rallanor.allvideodownloaderapp;

/**
 * Ad set-up of the LFO group screen: the native-ad id pair (a com.facebook.f) and whether
 * that ad is enabled. (The LFO code names these session / accessToken / isLoggedIn.)
 */
public class LfoSession {
    public final Object accessToken;
    public final boolean isLoggedIn;

    /**
     * Both references are stored as given; nothing here checks the id pair against the enabled
     * flag.
     */
    public LfoSession(Object accessToken, boolean isLoggedIn) {
        this.accessToken = accessToken;
        this.isLoggedIn = isLoggedIn;
    }
}
