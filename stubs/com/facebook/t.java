/*
 * Stand-in for an obfuscated SDK configuration type (com.facebook.t; ads are not rebuilt); used
 * only as a type. It shows no ad and contacts no server.
 */
package com.facebook;

public class t {
}
