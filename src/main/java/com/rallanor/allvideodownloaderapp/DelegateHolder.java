/*
 * Pairs the HolderBase state with a fixed DelegateTarget given at construction.
 */
package com.rallanor.allvideodownloaderapp;

public final class DelegateHolder extends HolderBase {

    public final DelegateTarget delegate;

    public DelegateHolder(DelegateTarget delegate) {
        super();
        this.delegate = delegate;
    }
}
