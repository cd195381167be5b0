package com.rallanor.allvideodownloaderapp;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap of the given size (px) below every row of a list. */
public class BottomMarginDecoration extends RecyclerView.ItemDecoration {
    private final int bottomMarginPx;

    public BottomMarginDecoration(int bottomMarginPx) {
        this.bottomMarginPx = bottomMarginPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is set, so the last row gets the gap too. RecyclerView zeroes the
        // other sides before this call.
        outRect.bottom = bottomMarginPx;
    }
}
