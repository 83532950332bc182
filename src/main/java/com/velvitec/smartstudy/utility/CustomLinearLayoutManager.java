/*
 * Wraps LinearLayoutManager so a caller can freeze a list: while scrolling is off, both scroll
 * checks report false and RecyclerView ignores scroll gestures on either axis.
 */
package com.velvitec.smartstudy.utility;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the list scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
