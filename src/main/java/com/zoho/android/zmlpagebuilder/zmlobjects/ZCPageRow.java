/*
 * A page component made of an ordered list of columns, with a flag marking it as a top row.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageRow extends ZCPageComponent {
    private List<ZCPageColumn> columns;
    private boolean topRow;
    /**
     * Calls the superclass no-argument constructor, so no component type is passed on from here.
     */
    public ZCPageRow(){
        columns = new ArrayList<>();
        topRow = false;
    }
    public ZCPageRow(int type){
        super(type);
        columns = new ArrayList<>();
        topRow = false;
    }

    @Override
    public String toString() {
        StringBuilder rowStrBuilder = new StringBuilder();
        // Includes only the columns; the topRow flag does not appear in the text.
        rowStrBuilder.append("columns: "+columns);

        return rowStrBuilder.toString();
    }

    public void setColumns(List<ZCPageColumn> columns) {
        this.columns = columns;
    }

    public List<ZCPageColumn> getColumns() {
        return columns;
    }

    public boolean isTopRow() {
        return topRow;
    }

    public void setTopRow(boolean topRow) {
        this.topRow = topRow;
    }
}
