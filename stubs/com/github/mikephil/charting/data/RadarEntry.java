// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.data;

/** One value of a web (radar) chart; its position is its index in the data set. */
public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
