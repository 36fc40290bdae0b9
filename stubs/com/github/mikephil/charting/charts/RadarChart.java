// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

/** A web: one spoke per entry index (the x axis spans the spokes), the values measured along them on the y axis. */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);

    public RadarChart(Context context) {
        super(context);
    }

    @Override
    protected void calcMinMax() {
        int spokes = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            spokes = Math.max(spokes, mData.getDataSets().get(i).getEntryCount());
        }
        mXAxis.calculate(0f, Math.max(0, spokes - 1));
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    public YAxis getYAxis() {
        return mYAxis;
    }
}
