/*
 * Stand-in for an obfuscated internal view class of the AppLovin SDK (com.applovin.impl.d0; ads
 * are not rebuilt): the two click handlers of its ad view. There is never an ad behind the view,
 * so a click has nothing to open. It shows no ad and contacts no server.
 */
package com.applovin.impl;

import android.view.View;

public class d0 {

    public static void a(d0 owner, View view) {
    }

    public static void b(d0 owner, View view) {
    }
}
