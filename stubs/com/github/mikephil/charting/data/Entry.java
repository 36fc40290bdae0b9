// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.data;

/** A value (y) at a position (x). */
public class Entry extends BaseEntry {
    private float x;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
