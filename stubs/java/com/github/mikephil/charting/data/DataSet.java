/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 */
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** A list of entries with its colours and value formatter (the label is not drawn). */
public class DataSet<T extends Entry> {
    private final List<T> yVals;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private ValueFormatter valueFormatter;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals != null ? yVals : new ArrayList<T>();
    }

    public List<T> getYVals() {
        return yVals;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) this.colors = colors.clone();
    }

    /** colors are colour resource ids. */
    public void setColors(int[] colors, Context context) {
        if (colors == null || colors.length == 0) return;
        int[] resolved = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            resolved[i] = context.getResources().getColor(colors[i]);
        }
        this.colors = resolved;
    }

    public int getColor(int index) {
        return colors[Math.abs(index) % colors.length];
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
