/*
 * serializer returns the shared SerialHolderSerializer instance. The marker constructor just
 * delegates to the private one.
 */
package com.rallanor.allvideodownloaderapp;

public final class SerialHolder {
    public SerialHolder(ConstructorMarker constructorMarker) {
        this();
    }

    public final KSerializer serializer() {
        return SerialHolderSerializer.INSTANCE;
    }

    private SerialHolder() {
    }
}
