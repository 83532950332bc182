/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 * Draws each data set as a line through its points, with the optional fill below and circles.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private FillFormatter fillFormatter;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillFormatter(FillFormatter formatter) {
        fillFormatter = formatter;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            LineDataSet set = getData().getDataSets().get(s);
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) line.moveTo(xFor(e.getXIndex()), yFor(e.getVal()));
                else line.lineTo(xFor(e.getXIndex()), yFor(e.getVal()));
            }
            if (set.isDrawFilledEnabled()) {
                // With no formatter the fill reaches down to minY, the bottom of the axis range;
                // the library's default fill formatter instead stops the fill at zero when the
                // set's values cross zero.
                float fillY = fillFormatter != null ? fillFormatter.getFillLinePosition(set, getData(), maxY, minY) : minY;
                float base = viewPortHandler.getContentRect().bottom
                        - (fillY - minY) / (maxY - minY) * viewPortHandler.getContentRect().height();
                Path fill = new Path(line);
                fill.lineTo(xFor(entries.get(entries.size() - 1).getXIndex()), base);
                fill.lineTo(xFor(entries.get(0).getXIndex()), base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1.5f));
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
            for (Entry e : entries) {
                float x = xFor(e.getXIndex());
                float y = yFor(e.getVal());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, paint);
                    }
                }
                drawValue(canvas, set, s, e, x, y);
            }
        }
    }
}
