package com.rallanor.allvideodownloaderapp;

import androidx.databinding.DataBinderMapperImpl;

/** The app-wide data-binding mapper (the one DataBindingUtil uses). */
public final class BindingUtils {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}
