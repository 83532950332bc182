/*
 * Lets a screen stop page swipes: while disabled, the pager neither intercepts touches from its
 * children nor handles them itself, yet page changes made in code still go through the unchanged
 * ViewPager methods.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off.
 */
public class CustomViewPager extends ViewPager {

    private boolean disable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        this.disable = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the child views instead of the pager.
        return !disable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !disable && super.onTouchEvent(event);
    }
}
