package com.github.mikephil.charting.highlight;

import android.graphics.RectF;

import com.github.mikephil.charting.charts.FunnelChart;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A class that allows highlighting of the FunnelChart values
 * implements the highlighter interface
 * Maps a touch point inside the funnel rect to the entry drawn at that height
 *
 */
public class FunnelHighlighter implements IHighlighter {

    protected FunnelChart mChart;

    public FunnelHighlighter(FunnelChart chart) {
        this.mChart = chart;
    }


    @Override
    public Highlight getHighlight(float x, float y) {
        RectF funnelRect = mChart.getFunnelRect();
        // Touches outside the funnel rect give no highlight. The renderer fills that rect in while
        // drawing.
        if (y < funnelRect.top  || y > funnelRect.bottom
                || x < funnelRect.left || x > funnelRect.right) {
            return null;
        }
        // The y position is passed as a fraction of the rect height from its top. For example, y
        // 150 in a rect spanning 100 to 300 gives 0.25.
        int index = mChart.getIndexOfEntryAtPointFromTop((y - funnelRect.top) / funnelRect.height());
        if (index >= 0) {
            IDataSet dataSet = mChart.getData().getDataSet();
            BaseEntry e = dataSet.getEntryForIndex(index);
            return new Highlight(index, e.getY(), x, y, 0, dataSet.getAxisDependency());
        }
        return null;
    }

}
