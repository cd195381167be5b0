/*
 * Maps three layout resource ids to their binding classes. layoutIdMap turns a layout id into a
 * small index, and getDataBinder checks the view's tag against the expected tag string before
 * constructing the binding. collectDependencies supplies two further mappers.
 */
package com.talroza.apero.languageopen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.LayoutLoadingAdsNativeBindingImpl;
import com.rallanor.allvideodownloaderapp.BindingMapper;
import com.rallanor.allvideodownloaderapp.ActivityLfoBindingImpl;
import com.rallanor.allvideodownloaderapp.FragmentLfoBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BindingMapper {
    /**
     * SparseIntArray.get returns 0 for absent keys, so the indexes start at 1 and 0 means the
     * layout is not handled here.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

    static {
        layoutIdMap.put(R.layout.activity_lfo, 1);
        layoutIdMap.put(R.layout.fragment_lfo, 2);
        layoutIdMap.put(R.layout.layout_loading_ads_native, 3);
    }

    @Override
    public final List collectDependencies() {
        ArrayList dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.ads.control.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        int index = layoutIdMap.get(layoutId);
        // An unknown layout yields null instead of an exception, and this check runs before the
        // tag is read.
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match exactly. For example, activity_lfo maps to 1, so a view tagged
        // anything but "layout/activity_lfo_0" throws IllegalArgumentException.
        if (index == 1) {
            if ("layout/activity_lfo_0".equals(tag)) {
                return new ActivityLfoBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for activity_lfo is invalid. Received: " + tag);
        } else if (index == 2) {
            if ("layout/fragment_lfo_0".equals(tag)) {
                return new FragmentLfoBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for fragment_lfo is invalid. Received: " + tag);
        } else if (index == 3) {
            if ("layout/layout_loading_ads_native_0".equals(tag)) {
                return new LayoutLoadingAdsNativeBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for layout_loading_ads_native is invalid. Received: " + tag);
        } else {
            return null;
        }
    }
}
