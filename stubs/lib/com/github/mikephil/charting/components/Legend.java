/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. Legend is where and how a chart would list its data sets.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps placement, form and spacing settings that no shown code reads, so no legend appears,
 * whereas MPAndroidChart lays out and draws the legend from these settings.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE,
        EMPTY,
        DEFAULT,
        SQUARE,
        CIRCLE,
        LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP,
        CENTER,
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL,
        VERTICAL
    }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;

    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    private LegendForm form = LegendForm.SQUARE;

    private boolean drawInside = false;

    private float formSize = 8f;

    private float xEntrySpace = 6f;

    private float yEntrySpace = 0f;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public void setForm(LegendForm shape) {
        form = shape;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
