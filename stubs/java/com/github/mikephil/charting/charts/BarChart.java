/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 * Draws each entry as a plain bar in its x slot.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float bottom = yFor(0f);
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            BarDataSet set = getData().getDataSets().get(s);
            float half = slotWidth() * (1f - set.getBarSpacePercent() / 100f) / 2f;
            for (int i = 0; i < set.getYVals().size(); i++) {
                BarEntry e = set.getYVals().get(i);
                float x = xFor(e.getXIndex());
                float top = yFor(e.getVal());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, Math.min(top, bottom), x + half, Math.max(top, bottom), paint);
                drawValue(canvas, set, s, e, x, Math.min(top, bottom));
            }
        }
    }
}
