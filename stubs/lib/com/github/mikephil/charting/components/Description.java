/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. Description is the corner text of a chart; only its enabled
 * flag is used.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
