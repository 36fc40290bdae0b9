/*
 * Holds the setup of a table: a column count, header and row layouts, border and divider strings
 * with their widths, the row data, and whether the header scrolls. It only stores values; how the
 * header, row layouts and data line up is decided by the code that builds the table.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.List;

public class ZCPageTable {
    private int numberOfCols;
    /**
     * A list of layouts instead of one, unlike ZCPageList's single row layout.
     */
    private List<ZCPageLayout> tableHeader;
    private List<ZCPageLayout> tableRow;
    private String border;
    private String borderWidth;
    private String divider;
    private String dividerWidth;
    /**
     * Not set by the constructor, so it is null until setData is called.
     */
    private List<ZCPageListData> data;
    private boolean isHeaderScrollable;

    public ZCPageTable(){
        // Default of 3 columns, the same default ZCPageList uses; no bounds are checked.
        this.numberOfCols = 3;
        this.border = "";
        this.borderWidth = "";
        this.divider = "";
        this.dividerWidth = "";
        // Header and row layouts start null rather than empty, so check for null before looping
        // over them.
        this.tableHeader = null;
        this.tableRow = null;
        this.isHeaderScrollable = false;
    }

    public int getNumberOfCols() {
        return numberOfCols;
    }

    /**
     * Any int is accepted, zero and negatives included.
     */
    public void setNumberOfCols(int numberOfCols) {
        this.numberOfCols = numberOfCols;
    }

    public List<ZCPageLayout> getTableHeader() {
        return tableHeader;
    }

    public void setTableHeader(List<ZCPageLayout> tableHeader) {
        this.tableHeader = tableHeader;
    }

    public List<ZCPageLayout> getTableRow() {
        return tableRow;
    }

    public void setTableRow(List<ZCPageLayout> tableRow) {
        this.tableRow = tableRow;
    }

    public String getBorder() {
        return border;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public List<ZCPageListData> getData() {
        return data;
    }

    public void setData(List<ZCPageListData> data) {
        this.data = data;
    }

    public boolean isHeaderScrollable() {
        return isHeaderScrollable;
    }

    public void setHeaderScrollable(boolean headerScrollable) {
        isHeaderScrollable = headerScrollable;
    }

    public String getDivider() {
        return divider;
    }

    public void setDivider(String divider) {
        this.divider = divider;
    }

    public String getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(String dividerWidth) {
        this.dividerWidth = dividerWidth;
    }
}
