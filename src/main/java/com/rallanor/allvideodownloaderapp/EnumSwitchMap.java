/*
 * Builds a lookup array sized to the value count of Analytics.enumValues(2). Slot 0 maps to 1 and
 * every other slot to 0.
 */
package com.rallanor.allvideodownloaderapp;

public abstract class EnumSwitchMap {
    public static final int[] switchMap;

    static {
        int[] map = new int[Analytics.enumValues(2).length];
        switchMap = map;
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
