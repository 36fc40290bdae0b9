/*
 * Holds one chart's placement and JSON configuration, and can travel through an Android Parcel.
 * The positional setters for size, top, left, start cell and offsets store each value in a field
 * and also mirror it into chartData under a short key, so that JSON stays in step. The end cell,
 * z-index, separators and the separate JSON parts live only in fields. writeToParcel sends the id,
 * chartData as text, the separators and the numeric placement, and the Parcel constructor reads
 * them back in the same order. getRange turns the chart's size into an end cell using a sheet's
 * layout.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartDataImplPreview implements ChartDataPreview,Parcelable{

    /**
     * Start and end cell, offsets from the start cell's edges, size and top/left, each mirrored
     * into chartData by its setter except the end cell.
     */
    int sRow;
    int sCol;
    int eRow;
    int eCol;
    float sRowDiff;
    float sColDiff;
    float ht,wd;
    int lt,tp;
    int zIndex;
    /**
     * Null until set or read from a parcel.
     */
    String thousandSeparator = null;
    String decimalSeparator = null;

    JSONObject chartoptions;
    JSONObject chartData;
    JSONObject xaxis;
    /**
     * Filled by index through setYaxis.
     */
    JSONArray yaxis;
    JSONObject title,legend,subtitle,tooltip,chartStyle,animation;
    /**
     * Set through setTypeOfAxis and read back by getAxisType.
     */
    boolean isYaxis;
    String chartId = null;

    public ChartDataImplPreview() {
        chartId = null;
        // Both containers start empty so the setters that put into them never meet null. The other
        // JSON parts stay null until set.
        chartData = new JSONObject();
        yaxis = new JSONArray();
    }

    /**
     * Must read values in exactly the order writeToParcel writes them. Options, axes and zIndex
     * are not parceled, and yaxis starts as an empty array after this constructor.
     */
    public ChartDataImplPreview(Parcel in) {
        chartId = in.readString();
        yaxis = new JSONArray();

        try{
            // If the text is not valid JSON, the stack trace is printed and chartData stays null.
            // The reads that follow still run, so the remaining values stay aligned with what was
            // written.
            chartData = new JSONObject(in.readString());

        }catch (JSONException e){
            e.printStackTrace();
        }
        decimalSeparator = in.readString();
        thousandSeparator = in.readString();
        sRow = in.readInt();
        sCol = in.readInt();
        eRow = in.readInt();
        eCol = in.readInt();
        sRowDiff = in.readFloat();
        sColDiff = in.readFloat();
        ht = in.readFloat();
        wd = in.readFloat();
        lt = in.readInt();
        tp = in.readInt();

    }
    /**
     * Lets Android rebuild instances from a parcel, one at a time or as an array.
     */
    public static final Creator<ChartDataImplPreview> CREATOR = new Creator<ChartDataImplPreview>() {
        @Override
        public ChartDataImplPreview createFromParcel(Parcel in) {
            return new ChartDataImplPreview(in);
        }

        @Override
        public ChartDataImplPreview[] newArray(int size) {
            return new ChartDataImplPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int[] getSplitQuadrants() {
        // Charts are never split here, so there are no quadrants to report.
        return new int[0];
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isSplit() {
        return false;
    }

    @Override
    public void setChartId(String chartId) {this.chartId = chartId;}

    @Override
    public void setChartData(JSONObject chartData) {
        this.chartData = chartData;
    }

    @Override
    public void setChartOptions(JSONObject chartoptions) {
        this.chartoptions = chartoptions;
    }

    @Override
    public void setLegend(JSONObject legend) {
        this.legend = legend;
    }

    @Override
    public void setXaxis(JSONObject xaxis) {
        this.xaxis = xaxis;
    }
    @Override
    public void setYaxis(JSONObject yaxis,int position) {
        try{
            // put pads the array with nulls up to the index. Example: on an empty array, position
            // 2 gives [null, null, axis]. A negative index throws, and the exception is only
            // printed.
            this.yaxis.put(position,yaxis);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setHeight(float ht) {
        this.ht = ht;
        try{
            // The float is stored as a double, and put throws for NaN or infinity. In that case
            // the field is already updated but the "ht" key keeps its old value. The other
            // mirroring setters work the same way.
            this.chartData.put("ht",ht);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setWidth(float wd) {
        this.wd = wd;
        try{
            this.chartData.put("wd",wd);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setTop(int tp) {
        this.tp = tp;
        try{
            this.chartData.put("top",tp);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setLeft(int lt) {
        this.lt = lt;
        try{
            this.chartData.put("left",lt);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setRowDifference(float sRowDiff) {
        this.sRowDiff = sRowDiff;
        try{
            this.chartData.put("srd", sRowDiff);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setColDifference(float sColDiff) {
        this.sColDiff = sColDiff;
        try{
            this.chartData.put("scd", sColDiff);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setStartRow(int sRow) {
        this.sRow = sRow;
        try{
            this.chartData.put("sr", sRow);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setZIndex(int index) {this.zIndex = index;}

    @Override
    public void setStartCol(int sCol) {
        this.sCol = sCol;
        try{
            this.chartData.put("sc", sCol);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setEndRow(int endRow) {
        // Only the field changes. The end cell is not mirrored into chartData, though it is
        // parceled.
        this.eRow = endRow;
    }

    @Override
    public void setEndCol(int endCol) {
        this.eCol = endCol;
    }

    @Override
    public void setTitle(JSONObject title) {
        this.title = title;
    }

    @Override
    public void setSubtitle(JSONObject subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setTooltip(JSONObject tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void setAnimation(JSONObject animation) {
        this.animation = animation;
    }

    @Override
    public void setThousandSeparator(String sep) {this.thousandSeparator = sep;}

    @Override
    public void setDecimalSeparator(String sep) {this.decimalSeparator = sep;}

    @Override
    public void setChartStyle(JSONObject chartStyle) {this.chartStyle = chartStyle;}

    @Override
    public void setTypeOfAxis(boolean typeofAxis) {this.isYaxis = typeofAxis;}

    @Override
    public void setZoomtype(String zoomtype) {
    }

    @Override
    public void setDataRange(String dataRange) {
    }

    @Override
    public String getChartId() {
        return chartId;
    }

    @Override
    public JSONObject getChartData() {
        return chartData;
    }

    @Override
    public JSONObject getChartOptions() {
        return chartoptions;
    }

    @Override
    public JSONObject getLegend() {
        return legend;
    }

    @Override
    public JSONObject getXaxis() {
        return xaxis;
    }

    @Override
    public JSONArray getYaxis() {
        return yaxis;
    }

    @Override
    public float getHeight() {
        return ht;
    }

    @Override
    public float getWidth() {
        return wd;
    }

    /**
     * Returns the field. A top value that exists only inside chartData is not read back.
     */
    @Override
    public int getTop() {return tp;}

    @Override
    public int getLeft() {return lt;}

    @Override
    public int getZIndex() {return zIndex;}

    @Override
    public int getStartRow() {
        return sRow;
    }

    @Override
    public int getStartCol() {
        return sCol;
    }

    public int getEndRow() {return eRow;}

    public int getEndCol() {return eCol;}

    @Override
    public float getRowDifference() {
        return sRowDiff;
    }

    @Override
    public float getColDifference() {
        return sColDiff;
    }

    @Override
    public JSONObject getTitle() {
        return title;
    }

    @Override
    public JSONObject getSubtitle() {
        return subtitle;
    }

    @Override
    public JSONObject getTooltip() {
        return tooltip;
    }

    @Override
    public JSONObject getChartStyle() {return chartStyle;}

    @Override
    public JSONObject getAnimation() {
        return animation;
    }

    @Override
    public String getThousandSeparator() {return thousandSeparator;}

    @Override
    public boolean getAxisType() {return isYaxis;}

    @Override
    public String getDecimalSeparator() {return decimalSeparator;}

    /**
     * Must write in exactly the order the Parcel constructor reads. Note that left comes before
     * top, matching lt before tp there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(chartId);
        // chartData must not be null here. A parcel whose JSON failed to parse leaves it null.
        parcel.writeString(chartData.toString());
        parcel.writeString(decimalSeparator);
        parcel.writeString(thousandSeparator);
        parcel.writeInt(getStartRow());
        parcel.writeInt(getStartCol());
        parcel.writeInt(getEndRow());
        parcel.writeInt(getEndCol());
        parcel.writeFloat(getRowDifference());
        parcel.writeFloat(getColDifference());
        parcel.writeFloat(getHeight());
        parcel.writeFloat(getWidth());
        parcel.writeInt(getLeft());
        parcel.writeInt(getTop());

    }

    @Override
    public RangePreview getRange(SheetPreview sheet) {

        float startRowTop = sheet.getRowTop(getStartRow());
        float startColLeft = sheet.getColumnLeft(getStartCol());
        // The span is measured from the start cell's own top and left edges, and the stored
        // offsets within that cell are not added. Example: a row top of 60 and a height of 100
        // give 160, which getRowHeaderPosition maps to a row.
        float endRowTop = startRowTop + getHeight() ;
        float endColLeft = startColLeft + getWidth() ;

        int endRow = sheet.getRowHeaderPosition(endRowTop);
        int endCol = sheet.getColHeaderPosition(endColLeft);

        // The stored end row and column are not consulted; the end cell is recomputed from the
        // size on every call.
        RangePreview range = new RangeImplPreview(getStartRow(),getStartCol(),endRow,endCol);
        return range;
    }

    /**
     * Aliases the row and column difference accessors, so setting through either name also updates
     * chartData.
     */
    @Override
    public float getRowDiff() {
        return getRowDifference();
    }

    @Override
    public float getColDiff() {
        return getColDifference();
    }

    @Override
    public void setColDiff(float colDiff) {
        setColDifference(colDiff);
    }

    @Override
    public void setRowDiff(float rowDiff) {
        setRowDifference(rowDiff);
    }

}
