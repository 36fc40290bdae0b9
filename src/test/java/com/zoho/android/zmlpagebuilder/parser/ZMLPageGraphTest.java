package com.zoho.android.zmlpagebuilder.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page builder's chart job: a chart in a ZML page, parsed and built as the page screen builds
 * it, becomes a chart view holding the series, colours, axis labels and legend place the markup gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZMLPageGraphTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private static final String PAGE = "<zml><body><row><column>"
            + "<chart type=\"Column\" legendPos=\"left.top\" xtitle=\"Month\" ytitle=\"Orders\">"
            + "{\"seriesName\":[\"Orders\"],\"plotdata\":[[\"Jan\",\"3\"],[\"Feb\",\"5\"],[\"Mar\",null]],"
            + "\"themeColors\":[\"#ff0000\"]}"
            + "</chart></column></row></body></zml>";

    private static BarChart findChart(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarChart chart = findChart(((ViewGroup) view).getChildAt(i));
                if (chart != null) {
                    return chart;
                }
            }
        }
        return null;
    }

    @Test
    public void columnChartMarkupBecomesABarChartWithItsSeriesAndLabels() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ZMLPageComponentsBuilder builder = new ZMLPageComponentsBuilder();
        builder.setActivity(host);
        ZCPageGraph graph = builder.getPageObjectFromZML(PAGE).getPageRows().get(0).getColumns().get(0).getGraph();

        View cell = builder.getViewToBeAdded(graph, 0, new LinearLayout(host), false);
        BarChart chart = findChart(cell);
        assertNotNull(chart);

        // One bar per month from x = 1, a null value drawn as 0, in the markup's colour.
        BarDataSet set = (BarDataSet) chart.getBarData().getDataSets().get(0);
        assertEquals(3, set.getEntryCount());
        BarEntry first = set.getEntryForIndex(0);
        assertEquals(1f, first.getX(), 0f);
        assertEquals(3f, first.getY(), 0f);
        assertEquals(0f, set.getEntryForIndex(2).getY(), 0f);
        assertEquals(0xffff0000, set.getColor(0));
        assertEquals("Orders", set.getLabel());

        // The x axis is padded with a blank slot on each side and writes the month under each bar.
        assertEquals(4f, chart.getXAxis().getAxisMaximum(), 0f);
        assertEquals("Jan", chart.getXAxis().getFormattedLabel(1f));
        assertEquals("", chart.getXAxis().getFormattedLabel(4f));
        assertEquals("Month", chart.getXAxis().getAxisTitle());
        assertEquals("Orders", chart.getAxisLeft().getAxisTitle());

        // "left.top" puts a vertical legend at the top left.
        assertEquals(Legend.LegendHorizontalAlignment.LEFT, chart.getLegend().getHorizontalAlignment());
        assertEquals(Legend.LegendVerticalAlignment.TOP, chart.getLegend().getVerticalAlignment());
        assertEquals(Legend.LegendOrientation.VERTICAL, chart.getLegend().getOrientation());
    }
}
