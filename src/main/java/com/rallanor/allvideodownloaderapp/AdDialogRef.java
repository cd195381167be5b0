package com.rallanor.allvideodownloaderapp;

/**
 * Reference to the native ad dialog DispatchRunnable kind 28 tears down.
 */
final class AdDialogRef {
    /**
     * Set once and typed as Object; this class fixes no owner type.
     */
    final Object owner;

    AdDialogRef(Object owner) {
        this.owner = owner;
    }
}
