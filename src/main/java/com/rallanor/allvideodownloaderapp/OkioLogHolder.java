/*
 * Holds one shared java.util.logging Logger named "okio.Okio", created when the class loads.
 */
package com.rallanor.allvideodownloaderapp;

import java.util.logging.Logger;

public abstract class OkioLogHolder {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
