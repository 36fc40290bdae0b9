/*
 * Holds one corner of a cell anchor: a column and row index plus an offset into that cell.
 * getDrawingProperties reads col and row as cell indices and divides both offsets by 9525 to get
 * pixels, so the offsets are in EMUs.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * Represents a XLSX marker object in xlsx parsing.
 */
class XLSXMarker {

    private long col;

    private long colOff;

    private long row;

    private long rowOff;

    long getCol() {
        return col;
    }

    void setCol(long col) {
        this.col = col;
    }

    long getRow() {
        return row;
    }

    void setRow(long row) {
        this.row = row;
    }

    long getColOff() {
        return colOff;
    }

    void setColOff(long colOffset) {
        this.colOff = colOffset;
    }

    long getRowOff() {
        return rowOff;
    }

    void setRowOff(long rowOffset) {
        this.rowOff = rowOffset;
    }

    @Override
    public String toString() {
        return "\n   col :" + this.col + ";colOff :" + this.colOff + ";row :" + this.row + ";rowOff :" + this.rowOff;
    }
}
