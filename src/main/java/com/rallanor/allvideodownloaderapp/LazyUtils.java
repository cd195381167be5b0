package com.rallanor.allvideodownloaderapp;

import kotlin.jvm.functions.Function0;

/** Creates LazyValues (same as LazyFactory.create). */
public final class LazyUtils {
    public static <T> LazyValue<T> lazy(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
