/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. ViewPortHandler is only the type value formatters receive;
 * the stand-in has no drawing area to describe, so it holds nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
