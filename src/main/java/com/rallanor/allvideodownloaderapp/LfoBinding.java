/*
 * Holds the views of fragment_lfo, each looked up by id once in the constructor, so any id missing
 * from the layout leaves its field null. inflate goes through DataBindingUtil, whose result is
 * typed as LfoBinding. The generated binding for fragment_lfo must therefore be an LfoBinding
 * subclass, or the call fails at runtime.
 */
package com.rallanor.allvideodownloaderapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_lfo, the layout of every LFO screen. */
public abstract class LfoBinding extends PlainBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout layoutAdNative;
    public final View flShimmerNative;
    public final View flShimmerNativeFake;
    public final ViewGroup toolbarContainer;
    public final ViewGroup adContainerTop;
    public final ViewGroup adContainerBottom;
    public final View contentContainer;

    protected LfoBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
        layoutAdNative = root.findViewById(R.id.layoutAdNative);
        flShimmerNative = root.findViewById(R.id.flShimmerNative);
        flShimmerNativeFake = root.findViewById(R.id.flShimmerNativeFake);
        toolbarContainer = root.findViewById(R.id.toolbarContainer);
        adContainerTop = root.findViewById(R.id.adContainerTop);
        adContainerBottom = root.findViewById(R.id.adContainerBottom);
        contentContainer = root.findViewById(R.id.contentContainer);
    }

    public static LfoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the caller must add the binding's root to a
        // container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_lfo, null, false);
    }
}
