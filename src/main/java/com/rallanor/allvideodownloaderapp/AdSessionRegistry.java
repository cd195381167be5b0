/*
 * Plain container of id-keyed maps and id sets plus a dirty flag. It has no logic of its own, so
 * callers fill, read and keep it consistent.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.HashMap;
import java.util.HashSet;

public final class AdSessionRegistry {
    public boolean dirty;
    public final HashMap impressionsById = new HashMap();
    public final HashMap sessionsById = new HashMap();
    public final HashMap callbacksById = new HashMap();
    public final HashSet activeIds = new HashSet();
    public final HashSet pendingIds = new HashSet();
    public final HashSet readyIds = new HashSet();
    public final HashMap attributesById = new HashMap();
}
