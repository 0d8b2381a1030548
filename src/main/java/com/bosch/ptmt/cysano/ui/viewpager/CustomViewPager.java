/*
 * ViewPager whose page swiping can be switched off at run time, through setSwipeEnabled or the
 * public swipeEnabled field.
 */
package com.bosch.ptmt.cysano.ui.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change takes effect from the next event on.
     */
    public boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While swiping is off, returning false here stops the pager from taking touch streams
        // away from its children.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeEnabled(boolean value) {
        this.swipeEnabled = value;
    }
}
