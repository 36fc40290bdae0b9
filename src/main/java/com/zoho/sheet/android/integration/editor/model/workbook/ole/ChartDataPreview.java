/*
 * Exposes one chart's placement on a sheet (start cell, offsets within it, size, end cell,
 * z-index) and its configuration as org.json parts, with a setter for each.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ChartDataPreview extends OleObjectPreview {

    int getTop();
    int getLeft();
    String getThousandSeparator();
    String getDecimalSeparator();
    String getChartId();
    JSONObject getChartData();
    JSONObject getXaxis();
    JSONArray getYaxis();
    JSONObject getChartOptions();
    /**
     * Returns the flag stored by setTypeOfAxis.
     */
    boolean getAxisType();
    JSONObject getLegend();
    JSONObject getChartStyle();
    JSONObject getTitle();
    JSONObject getSubtitle();
    JSONObject getTooltip();
    JSONObject getAnimation();
    float getHeight();
    float getWidth();
    int getStartRow();
    int getStartCol();
    /**
     * The same value as getRowDiff from the base contract under a second name; the implementation
     * routes one to the other.
     */
    float getRowDifference();
    float getColDifference();

    void setHeight(float height);
    void setWidth(float width);
    void setTop(int top);
    void setLeft(int left);
    void setStartRow(int startRow);
    void setStartCol(int startCol);
    void setEndRow(int endRow);
    void setEndCol(int endCol);
    void setRowDifference(float rowDifference);
    void setColDifference(float colDifference);
    void setChartId(String chartId);
    void setChartData(JSONObject chartData);
    void setXaxis(JSONObject xaxis);
    /**
     * Places one y-axis definition at the given index of the array returned by getYaxis.
     */
    void setYaxis(JSONObject yaxis, int position);
    void setChartOptions(JSONObject chartoptions);
    void setLegend(JSONObject legend);
    void setChartStyle(JSONObject chartStyle);
    void setTitle(JSONObject title);
    void setSubtitle(JSONObject subtitle);
    void setTooltip(JSONObject tooltip);
    void setAnimation(JSONObject animation);
    void setZoomtype(String zoomtype);
    void setDataRange(String dataRange);
    void setTypeOfAxis(boolean typeoaxis);
    void setThousandSeparator(String thousandSeparator);
    void setDecimalSeparator(String decimalSeparator);
    void setZIndex(int zIndex);

}
