/*
 * Abstract view of the visible region of a sheet. Subclasses report the associated sheet name, row
 * and column bounds and frozen row count, and answer whether a sheet, cell, range or
 * JSON-described range lies inside it. getViewRanges returns the requested ranges as a JSON array.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class ViewPort
{
    public abstract String getAssociatedSheetName();
    
    public abstract int getStartRow();
    
    public abstract int getEndRow();
    
    public abstract int getStartCol();
    
    public abstract int getEndCol();
    
    public abstract int getFreezedRows();
    
    public abstract void updateViewport(String associatedSheetName, int freezedRows);
    
    public abstract boolean isSheetInViewPort(String sheetName);
    
    public abstract boolean isCellInViewPort(Cell cell);
    
    /**
     * Takes the Sheet object, while getViewRanges takes a sheet name; both take bounds in
     * start-row, start-col, end-row, end-col order.
     */
    public abstract boolean isRangeInViewPort(Sheet queriedSheet, int startRow, int startCol, int endRow, int endCol);
    
    public abstract JSONArray getViewRanges(String sheetName, int startRow, int startCol, int endRow, int endCol);
    
    public abstract boolean isRangeJsonInViewPort(Workbook workbook, JSONObject rangeData);
}
