/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. A LineDataSet is one line: its points, line and circle
 * styling and the area below it.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * How the points are joined.
     */
    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;

    private float lineWidth = 1f;

    private boolean drawCircles = true;

    private boolean drawCircleHole = true;

    private int fillColor = ColorTemplate.getHoloBlue();

    private int fillAlpha = 100;

    private boolean drawFilled = false;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /**
     * The alpha (0-255) of the area below the line.
     */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    /**
     * Whether the area below the line is filled.
     */
    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }
}
