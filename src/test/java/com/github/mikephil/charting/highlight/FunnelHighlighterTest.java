/*
 * Verifies that FunnelHighlighter turns a touch into the slice drawn at that height. A three-entry
 * data set is set on a FunnelChart, which is measured, laid out and drawn to an off-screen bitmap
 * before its funnel rectangle is read. The highlighter then gets two points: one just inside the
 * rectangle's top edge and one to its right.
 */
package com.github.mikephil.charting.highlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.FunnelChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The funnel chart job: the renderer draws the slices and records the funnel's bounds, and a touch
 * inside them is mapped to the slice drawn at that height; a touch outside gives no highlight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FunnelHighlighterTest {

    /** A data set over fixed entries, all visible, one colour. */
    private static IPieDataSet dataSet(final List<PieEntry> entries) {
        // Every entry is visible and blue, and the label and axis are fixed, so the outcome
        // depends only on the entry values and their order.
        return new IPieDataSet() {
            public boolean isVisible() { return true; }
            public int getEntryCount() { return entries.size(); }
            public PieEntry getEntryForIndex(int index) { return entries.get(index); }
            public Typeface getValueTypeface() { return null; }
            public int getColor(int index) { return Color.BLUE; }
            public String getLabel() { return "Stages"; }
            public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }
        };
    }

    @Test
    public void touchInsideFunnelSelectsSliceAtThatHeight() {
        FunnelChart chart = new FunnelChart(RuntimeEnvironment.getApplication());
        chart.setData(new PieData(dataSet(Arrays.asList(
                new PieEntry(50f, "Leads"), new PieEntry(30f, "Deals"), new PieEntry(20f, "Won")))));
        // Raw ints passed to measure are specs with mode UNSPECIFIED and sizes 400 and 300. The
        // explicit layout call then fixes the view at 400 by 300.
        chart.measure(400, 300);
        chart.layout(0, 0, 400, 300);
        // The draw must come before getFunnelRect; the rectangle is only checked for a positive
        // height after this call.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));

        RectF funnel = chart.getFunnelRect();
        assertTrue(funnel.height() > 0);
        FunnelHighlighter highlighter = new FunnelHighlighter(chart);

        // One pixel below the top edge falls in the first slice drawn. The highlight therefore
        // holds index 0 as x and that entry's value, 50, as y.
        Highlight top = highlighter.getHighlight(funnel.centerX(), funnel.top + 1);
        assertEquals(0, (int) top.getX());
        assertEquals(50f, top.getY(), 0f);
        // Five pixels past the right edge lies outside the recorded bounds, so no slice matches
        // and the result is null.
        assertNull(highlighter.getHighlight(funnel.right + 5, funnel.centerY()));
    }
}
