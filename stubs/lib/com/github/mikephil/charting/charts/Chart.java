/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. Chart is the base of the chart views: a plain View (so layouts
 * can inflate it) that keeps its data, description, legend, x axis, highlights and selection listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;

    protected Description mDescription = new Description();

    protected Legend mLegend = new Legend();

    protected XAxis mXAxis = new XAxis();

    protected OnChartValueSelectedListener mSelectionListener;

    protected Highlight[] mIndicesToHighlight;

    private boolean touchEnabled = true;

    private float dragDecelerationFrictionCoef = 0.9f;

    private boolean highlightPerTapEnabled = true;

    private int maxVisibleCount = 100;

    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the data the chart is to show.
     */
    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    /**
     * Tells the chart its data changed. Nothing is drawn, so there is nothing to recompute.
     */
    public void notifyDataSetChanged() {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /**
     * Keeps the given highlights; null clears them. The listener is not told.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
    }

    /**
     * Selects the entry the highlight points at, as a tap on it would. With callListener the selection
     * listener is told: onValueSelected with the entry, or onNothingSelected when the highlight is null or
     * points at no entry.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry entry = null;
        if (high != null && mData != null) {
            entry = mData.getEntryForHighlight(high);
        }
        if (entry == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (entry == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, high);
            }
        }
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        dragDecelerationFrictionCoef = newValue;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * The number of values above which value labels would no longer be drawn.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    /**
     * Extra room around the chart, in dp: left, top, right, bottom.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * The animation is accepted and skipped: nothing is drawn.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
    }
}
