/*
 * Immutable view of one cell entry: its sheet, the cell, the top-left row and column index, and
 * how many rows and columns the same entry repeats over.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

public class ReadOnlyCell
{

    private final Sheet sheet;
    private final Cell cell;
    private final int rowIndex;
    private final int colIndex;
    //number of rows occupied by the cell
    private final int rowsRepeated;
    //number of columns occupied by the cell
    private final int colsRepeated;

    /**
     * Values are stored as given, with no range or null check.
     */
    public ReadOnlyCell(Sheet sheet, Cell cell, int rowIndex, int colIndex, int rowsRepeated, int colsRepeated)
    {
        this.sheet= sheet;
        this.cell = cell;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.rowsRepeated = rowsRepeated;
        this.colsRepeated = colsRepeated;
    }

    public Cell getCell()
    {
        return cell;
    }

    public int getRowIndex()
    {
        return rowIndex;
    }

    public int getColIndex()
    {
        return colIndex;
    }

    public int getRowsRepeated()
    {
        return rowsRepeated;
    }

    public int getColsRepeated()
    {
        return colsRepeated;
    }

    /**
     * Only the top-left position is rendered via CellUtil, whatever the repeat counts.
     */
    @Override
    public String toString(){
        return CellUtil.getCellReference(colIndex, rowIndex);
    }

    public Sheet getSheet()
    {
        return sheet;
    }
}
