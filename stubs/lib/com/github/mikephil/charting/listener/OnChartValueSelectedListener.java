/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. This is the listener a chart tells when a value is selected.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /**
     * Called with the entry that was selected and the highlight that selected it.
     */
    void onValueSelected(Entry e, Highlight h);

    /**
     * Called when the selection is cleared.
     */
    void onNothingSelected();
}
