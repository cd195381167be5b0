package com.rallanor.allvideodownloaderapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data-binding mappers. Subclasses map a bound root view and its layout id to
 * a binding; views of several roots and binding variables do not occur in the app's bound layouts.
 */
public abstract class BindingMapper extends DataBinderMapper {

    /** The binding for a view inflated from layoutId, or null when the layout is not known. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The component is ignored; every binding is made from the view and layout id alone.
        return getDataBinder(view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never known here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tag lookups always give 0, meaning no layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Binding variable ids have no names here.
        return null;
    }
}
