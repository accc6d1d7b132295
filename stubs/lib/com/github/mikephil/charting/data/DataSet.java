/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. A DataSet is a labelled list of entries with the styling the
 * chart would draw them with.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a labelled list of entries and its styling, but computes no minimum or maximum when
 * entries are set, unlike MPAndroidChart's DataSet.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final String label;

    private List<T> values;

    private List<Integer> colors = new ArrayList<>();

    private IValueFormatter valueFormatter;

    private int valueTextColor = 0xFF000000;

    private float valueTextSize = 10f;

    private boolean drawValues = true;

    private int highLightColor = 0xFF000000;

    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<T>();
        this.label = label;
        colors.add(ColorTemplate.getHoloBlue());
    }

    public List<T> getValues() {
        return values;
    }

    /**
     * Replaces the entries of this set.
     */
    public void setValues(List<T> values) {
        this.values = values != null ? values : new ArrayList<T>();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        // Matches x exactly: the first entry whose y also equals closestToY, else the first with
        // that x, else null, where MPAndroidChart returns the entry with the closest x.
        T found = null;
        for (T entry : values) {
            if (entry.getX() == xValue) {
                if (entry.getY() == closestToY) {
                    return entry;
                }
                if (found == null) {
                    found = entry;
                }
            }
        }
        return found;
    }

    /**
     * Draws all entries of this set in one colour.
     */
    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
