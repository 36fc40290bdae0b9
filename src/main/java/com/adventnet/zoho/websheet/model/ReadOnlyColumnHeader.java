/*
 * Pairs a column header with the index of the first column it describes and the number of
 * consecutive columns it repeats over, all fixed at construction.
 */
package com.adventnet.zoho.websheet.model;

public class ReadOnlyColumnHeader
{
    private int colsRepeated=1;
    private ColumnHeader columnHeader;
    private int colIndex;

    public ReadOnlyColumnHeader(Sheet sheet, ColumnHeader columnHeader, int colIndex, int colsRepeated)
    {
        this.columnHeader = columnHeader;
        this.colIndex = colIndex;
        this.colsRepeated= colsRepeated;
    }

    public ColumnHeader getColumnHeader()
    {
        return columnHeader;
    }

    public int getColIndex()
    {
        return colIndex;
    }

    public int getColsRepeated()
    {
        return colsRepeated;
    }
}
