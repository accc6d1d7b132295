/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. BarLineChartBase is the base of the charts with axes (bar,
 * line): it keeps the two y axes and the touch, zoom and grid settings.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private boolean drawGridBackground = false;

    private boolean pinchZoomEnabled = false;

    private boolean scaleXEnabled = true;

    private boolean scaleYEnabled = true;

    private boolean dragEnabled = true;

    private boolean highlightPerDragEnabled = true;

    private float[] viewPortOffsets;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoomEnabled = enabled;
    }

    /**
     * Turns scaling on or off in both directions.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /**
     * Fixes the room around the drawing area, in pixels: left, top, right, bottom.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }
}
