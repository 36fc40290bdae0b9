// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** A data set drawn as a line that may fill the area under it (line and web charts). */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {
    private int mFillColor;
    private int mFillAlpha = 85;
    private boolean mDrawFilled;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
        mFillColor = getColor(0);
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    /** The fill's alpha, 0 (clear) to 255 (opaque). */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
