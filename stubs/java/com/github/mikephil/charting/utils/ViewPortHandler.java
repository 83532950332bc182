/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's drawing area, handed to value formatters. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
