package com.rallanor.allvideodownloaderapp;

/**
 * The shared serializer SerialHolder hands out.
 */
final class SerialHolderSerializer implements KSerializer {
    /**
     * The only instance, because the constructor is private.
     */
    static final SerialHolderSerializer INSTANCE = new SerialHolderSerializer();

    private SerialHolderSerializer() {
    }
}
