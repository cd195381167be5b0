/*
 * Stand-in for an obfuscated pair of strings of the ad SDKs (com.facebook.f; ads are not rebuilt):
 * a name/version or primary/secondary ad-id pair. It shows no ad and contacts no server.
 */
package com.facebook;

public class f {
    public String a;
    public String b;
}
