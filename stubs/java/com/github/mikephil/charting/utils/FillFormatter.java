/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 */
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Where (as a y value) the filled area under a line ends. */
public interface FillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY);
}
