/*
 * Stand-in for MPAndroidChart (v2 API, com.github.mikephil.charting), which no registry here
 * serves. Written from this app's callers (ActivityGraph); only what they use.
 * A plain View that holds the data and draws it simply: axes labels, optional grid, and the
 * bars or lines of the subclass. No touch, zoom or highlight.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Each onDraw recomputes the y range from all entries, always including zero. It then fits the
 * content rect to the label sizes and padding and draws the grid, labels and baseline. Last, it
 * hands the subclass drawData with minY, maxY and phase set.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private static final int Y_STEPS = 4;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected float phase = 1f;
    protected float minY;
    protected float maxY;
    private T data;
    private String description = "";
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept only for its settings: onDraw never draws a right axis, whereas MPAndroidChart draws
     * one unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Never drawn here, whereas MPAndroidChart shows its legend by default.
     */
    private final Legend legend = new Legend();
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawGridBackground = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Nothing zooms or scrolls in this stand-in: the whole data always shows. */
    public void setScaleMinima(float scaleX, float scaleY) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // MPAndroidChart also reveals the data left to right; here only the y growth is animated,
        // over the longer duration.
        animateY(Math.max(durationMillisX, durationMillisY));
    }

    /** Values grow from the bottom to their height over the duration. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** x position of the middle of slot index. */
    protected float xFor(int index) {
        return viewPortHandler.getContentRect().left + (index + 0.5f) * slotWidth();
    }

    protected float slotWidth() {
        return viewPortHandler.getContentRect().width() / Math.max(1, data.getXVals().size());
    }

    protected float yFor(float value) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (value * phase - minY) / (maxY - minY) * c.height();
    }

    protected String format(ValueFormatter formatter, float value, Entry entry, int dataSetIndex) {
        return formatter != null ? formatter.getFormattedValue(value, entry, dataSetIndex, viewPortHandler)
                : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no x values the view stays blank, where MPAndroidChart writes its
        // no-data text.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        minY = 0f;
        maxY = 0f;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                minY = Math.min(minY, e.getVal());
                maxY = Math.max(maxY, e.getVal());
            }
        }
        if (maxY <= minY) maxY = minY + 1f;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        float left = dp(8);
        for (int i = 0; leftLabels && i <= Y_STEPS; i++) {
            float label = paint.measureText(format(axisLeft.getValueFormatter(), minY + (maxY - minY) * i / Y_STEPS, null, 0));
            left = Math.max(left, label + dp(8));
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? paint.getTextSize() + dp(6) : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF c = viewPortHandler.getContentRect();
        c.set(getPaddingLeft() + left, getPaddingTop() + dp(12) + (xBottom ? 0 : xLabelHeight),
                getWidth() - getPaddingRight() - dp(8), getHeight() - getPaddingBottom() - dp(4) - (xBottom ? xLabelHeight : 0));
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(c, paint);
        }

        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i <= Y_STEPS; i++) {
            // Labels are plain quarters of the range, not MPAndroidChart's rounded steps: minY 0
            // and maxY 7 give 0, 1.75, 3.5, 5.25 and 7.
            float value = minY + (maxY - minY) * i / Y_STEPS;
            float y = c.bottom - c.height() * i / Y_STEPS;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            if (leftLabels) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTextSize(dp(axisLeft.getTextSize()));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(axisLeft.getValueFormatter(), value, null, 0), c.left - dp(4), y + paint.getTextSize() / 3, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i < data.getXVals().size(); i++) {
            float x = xFor(i);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            if (xLabelHeight > 0) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(data.getXVals().get(i), x, xBottom ? c.bottom + paint.getTextSize() + dp(2) : c.top - dp(4), paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);

        drawData(canvas);

        if (description != null && !description.trim().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            canvas.drawText(description, c.right, getHeight() - getPaddingBottom() - dp(2), paint);
        }
    }

    /** Draws the data sets inside viewPortHandler's content rect (minY/maxY are set). */
    protected abstract void drawData(Canvas canvas);

    /** Text of an entry's value above its point, when the data's values are drawn. */
    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, int setIndex, Entry e, float x, float y) {
        if (!data.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(9));
        paint.setColor(Color.DKGRAY);
        canvas.drawText(format(set.getValueFormatter(), e.getVal(), e, setIndex), x, y - dp(4), paint);
    }
}
