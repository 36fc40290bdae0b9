/*
 * Declares cell storage for a sheet: it reads and writes cells by row and column, with setData
 * taking a JSONArray. It inserts and deletes rows and columns, and reports row and column repeat
 * counts. It also marks cells or ranges as faulty and reports which parts of a range are missing
 * or faulty.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data;

import org.json.JSONArray;

public interface DataPreview {
    public boolean deleteRow(int row, int count);

    public CellContentPreview getData(int row, int col) throws Exception;

    void deleteCol(int col, int count);

    void insertCol(int col, int count);

    void setData(int row, int col, JSONArray cell) throws Exception;

    boolean insertRow(int row, int count);

    int getColumnRepeat(int row, int column);

    int getRowRepeat(int row);

    void setCellFaulty(int row, int col);

    boolean isCellFaulty(int row, int column);

    public boolean getMissedRangedStatus(int startRow, int startColumn, int endRow, int endColumn);

    void setRangeFaulty(int startRow, int startColumn, int endRow, int endColumn);

    JSONArray getMissedFaultyRanged(int startRow, int startColumn, int endRow, int endColumn, int flag);

}
