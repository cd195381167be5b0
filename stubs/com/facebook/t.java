/*
 * Stand-in for an obfuscated SDK configuration type (com.facebook.t, not served for this build);
 * used only as a type. It shows no ad and contacts no server.
 */
package com.facebook;

public class t {
}
