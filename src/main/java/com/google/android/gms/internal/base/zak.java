/*
 * A BoundedCache subclass that only constructs its parent with 10.
 */
package com.google.android.gms.internal.base;

import com.rallanor.allvideodownloaderapp.BoundedCache;

public final class zak extends BoundedCache {
    public zak() {
        super(10);
    }
}
