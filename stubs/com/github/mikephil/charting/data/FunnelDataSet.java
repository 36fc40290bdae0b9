// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a funnel, top to bottom in entry order. */
public class FunnelDataSet extends PieDataSet {

    public FunnelDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
