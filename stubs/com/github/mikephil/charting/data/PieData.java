// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data of a pie (or funnel) chart: a single data set. */
public class PieData {
    private final List<IPieDataSet> mDataSets = new ArrayList<>();

    public PieData(IPieDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    public List<IPieDataSet> getDataSets() {
        return mDataSets;
    }

    public IPieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
