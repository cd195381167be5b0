package com.rallanor.allvideodownloaderapp;

import java.util.ArrayList;
import java.util.List;

/**
 * LookupKey holds a list of items, a separator, a weight and prefix and suffix strings. Its hash
 * code is built from only the separator, suffix and prefix.
 */
public final class LookupKey {
    public final double weight;
    public final char separator;
    public final List items;
    public final String prefix;
    public final String suffix;

    public LookupKey(ArrayList items, char separator, double weight, String prefix, String suffix) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public static int combineHash(char separator, String suffix, String prefix) {
        // The separator's char code times 31 is passed with the suffix to HashCodes.mix, and the
        // prefix hash is added to the result; a null prefix throws NullPointerException.
        return (prefix.hashCode() + (HashCodes.mix(suffix, ((separator + 0) * 31), 31)));
    }

    @Override
    public final int hashCode() {
        // items and weight do not affect the hash, so keys that differ only in those fields hash
        // equally.
        return combineHash(separator, suffix, prefix);
    }
}
