/*
 * Pairs a row with its starting row index and the number of consecutive rows it repeats over, set
 * once in the constructor.
 */
package com.adventnet.zoho.websheet.model;

public class ReadOnlyRow
{
    private Row row=null;
    private int rowsRepeated=1;
    private int rowIndex;

    public ReadOnlyRow(Sheet sheet, Row row, int rowIndex, int rowsRepeated)
    {
        this.row = row;
        this.rowIndex = rowIndex;
        this.rowsRepeated=rowsRepeated;
    }

    public Row getRow()
    {
        return row;
    }

    public int getRowIndex()
    {
        return rowIndex;
    }

    public int getRowsRepeated()
    {
        return rowsRepeated;
    }
}
