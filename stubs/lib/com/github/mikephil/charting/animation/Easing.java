/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a renderer: keeps the data, styling and
 * listener it is given and draws nothing. Easing only names the animation curves a chart can be asked for;
 * the stand-in animates nothing.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * Names of the animation curves accepted by the charts' animate calls.
     */
    public enum EasingOption {
        Linear,
        EaseInQuad,
        EaseOutQuad,
        EaseInOutQuad,
        EaseInCubic,
        EaseOutCubic,
        EaseInOutCubic,
        EaseInQuart,
        EaseOutQuart,
        EaseInOutQuart,
        EaseInSine,
        EaseOutSine,
        EaseInOutSine,
        EaseInExpo,
        EaseOutExpo,
        EaseInOutExpo,
        EaseInCirc,
        EaseOutCirc,
        EaseInOutCirc,
        EaseInElastic,
        EaseOutElastic,
        EaseInOutElastic,
        EaseInBack,
        EaseOutBack,
        EaseInOutBack,
        EaseInBounce,
        EaseOutBounce,
        EaseInOutBounce
    }
}
