// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.components;

public class YAxis {
    /** The axis a data set's values are plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
