// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    /** The gesture the chart last performed. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
