// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    boolean isVisible();

    int getEntryCount();

    T getEntryForIndex(int index);

    Typeface getValueTypeface();

    int getColor(int index);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    /** Whether the values are written on the chart; a set that keeps no such setting ignores it. */
    default void setDrawValues(boolean enabled) {
    }

    /** The colour of the values written on the chart; a set that keeps no such setting ignores it. */
    default void setValueTextColor(int color) {
    }
}
