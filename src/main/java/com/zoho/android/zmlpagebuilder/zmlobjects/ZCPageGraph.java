/*
 * Models a ZML chart: its type, title, x-axis labels, y values, series labels, colours, legend
 * position, axis titles and stacked group count. The data lists start empty and the title starts
 * null. A chart need not fill every field, so callers should check what is present before use.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;

public class ZCPageGraph extends ZCPageComponent {

    /* Note: A chart component need not have all the below values */
    private String graphType = "";
    private ZCTitle title = null;
    private ArrayList<String> xAxisLabels = new ArrayList<>();
    /**
     * A nested list: each inner list is a separate sequence of Float values. Nothing here checks
     * that the inner lengths match xAxisLabels or seriesLabels.
     */
    private ArrayList<ArrayList<Float>> yAxisDataSet = new ArrayList<>();
    private ArrayList<String> seriesLabels = new ArrayList<>();
    /**
     * Colours are kept as Integer values, not as the string colours used elsewhere in the
     * components.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Hides the base class bgColor. The overridden getter and setter below use only this field, so
     * for a graph the inherited field keeps its default.
     */
    private String bgColor = "";
    private boolean isTitleEnabled = false;
    private String legendPosition = "";
    private String xAxisTitle = "";
    private String yAxisTitle = "";

    /**
     * Starts at 1 and changes only through setStackedGroupCount.
     */
    private int stackedGroupCount = 1;

    /**
     * The no-argument super constructor leaves compType at -1, not GRAPH.
     */
    public ZCPageGraph() {
        super();
    }

    public String getGraphType() {
        return graphType;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }


    public ArrayList<String> getxAxisLabels() {
        return xAxisLabels;
    }

    public void setxAxisLabels(ArrayList<String> xAxisLabels) {
        this.xAxisLabels = xAxisLabels;
    }

    public ArrayList<ArrayList<Float>> getyAxisDataSet() {
        return yAxisDataSet;
    }

    public void setyAxisDataSet(ArrayList<ArrayList<Float>> yAxisDataSet) {
        this.yAxisDataSet = yAxisDataSet;
    }

    public ArrayList<String> getSeriesLabels() {
        return seriesLabels;
    }

    public void setSeriesLabels(ArrayList<String> seriesLabels) {
        this.seriesLabels = seriesLabels;
    }


    public boolean isTitleEnabled() {
        return isTitleEnabled;
    }

    public void setTitleEnabled(boolean titleEnabled) {
        isTitleEnabled = titleEnabled;
    }

    public ZCTitle getTitle() {
        return title;
    }

    public void setTitle(ZCTitle title) {
        this.title = title;
    }

    @Override
    public String getBgColor() {
        return bgColor;
    }

    @Override
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ArrayList<Integer> getColors() {
        return colors;
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public String getLegendPosition() {
        return legendPosition;
    }

    public void setLegendPosition(String legendPosition) {
        this.legendPosition = legendPosition;
    }

    public void setXAxisTitle(String xAxisTitle) {
        this.xAxisTitle = xAxisTitle;
    }

    public void setYAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
    }

    public String getXAxisTitle() {
        return xAxisTitle;
    }

    public String getYAxisTitle() {
        return yAxisTitle;
    }

    public void setStackedGroupCount(int stackedGroupCount) {
        this.stackedGroupCount = stackedGroupCount;
    }
}
