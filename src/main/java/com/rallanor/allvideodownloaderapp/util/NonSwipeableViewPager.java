/*
 * A ViewPager that starts with swiping turned off; setSwipeEnabled(true) restores normal drag
 * paging.
 */
package com.rallanor.allvideodownloaderapp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    public NonSwipeableViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public boolean swipeEnabled = false;

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // The && short-circuits, so while swiping is disabled the ViewPager handler never runs and
        // the touch is left to child views.
        return swipeEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return swipeEnabled && super.onTouchEvent(e);
    }
}
