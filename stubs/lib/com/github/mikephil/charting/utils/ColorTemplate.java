/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. ColorTemplate offers ready-made colour lists for data sets;
 * the palettes here are this stand-in's own, since nothing is drawn with them.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 80, 120), Color.rgb(250, 150, 60), Color.rgb(245, 210, 70),
            Color.rgb(110, 200, 120), Color.rgb(60, 170, 210)
    };

    public static final int[] PASTEL_COLORS = {
            Color.rgb(120, 90, 140), Color.rgb(150, 100, 100), Color.rgb(130, 150, 110),
            Color.rgb(120, 130, 160), Color.rgb(170, 140, 110)
    };

    public static final int[] MATERIAL_COLORS = {
            Color.rgb(0, 150, 136), Color.rgb(255, 193, 7), Color.rgb(244, 67, 54),
            Color.rgb(33, 150, 243)
    };

    /**
     * Returns the light Holo blue of the Android platform palette (#33B5E5).
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
