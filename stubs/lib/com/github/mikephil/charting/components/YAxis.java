/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. YAxis is a vertical axis (left or right), where its labels
 * go and the room above the data.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * The side whose axis a data set is scaled against.
     */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final AxisDependency axisDependency;

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    private float spacePercentTop = 10f;

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }

    /**
     * Room left above the highest value, in percent of the range.
     */
    public void setSpaceTop(float percent) {
        spacePercentTop = percent;
    }
}
