package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rallanor.allvideodownloaderapp.BindingMapper;

/**
 * Mapper of the data-binding adapters library, written by hand in its generated form: that
 * library binds no layouts, so it knows none.
 */
public class DataBinderMapperImpl extends BindingMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Null for every view and layout id, because this library owns no bound layout.
        return null;
    }
}
