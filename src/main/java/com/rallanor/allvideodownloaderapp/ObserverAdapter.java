/*
 * Forwards each LiveData value to the Function1 it was built with.
 */
package com.rallanor.allvideodownloaderapp;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** LiveData observer that hands each value to a function. */
public final class ObserverAdapter implements Observer<Object> {
    private final int kind;
    private final Function1<Object, ?> function;

    public ObserverAdapter(int kind, Function1<Object, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // The function's return value is dropped; anything it throws propagates into the LiveData
        // dispatch.
        function.invoke(value);
    }
}
