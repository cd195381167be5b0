package com.rallanor.allvideodownloaderapp;

import kotlin.jvm.functions.Function0;

/** Creates LazyValues. */
public final class LazyFactory {
    public static <T> LazyValue<T> create(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
