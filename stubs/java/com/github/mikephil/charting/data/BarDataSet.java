/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The share of each x slot left empty beside the bar, in percent. */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = Math.max(0f, Math.min(100f, percent));
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
