/*
 * Caches viewport range data for each sheet. The four int bounds describe one current viewport,
 * and hm keeps the last range given for each key. totalCache holds, for each sheet, the bounding
 * box of every range added so far, which callers read back through getTotalRangesfromMap.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

import java.util.HashMap;
import java.util.Map;

public class CachedViewportBoundariesPreview {
    private int startRow;
    private int endRow;
    private int startCol;
    private int endCol;

    /**
     * The last write wins: addRangestoMap replaces any earlier range stored under the same key.
     */
    Map<String, RangePreview> hm = new HashMap<String, RangePreview>();
    Map<String, RangePreview> totalCache = new HashMap<String, RangePreview>();

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public int getStartCol() {
        return startCol;
    }

    public void setStartCol(int startCol) {
        this.startCol = startCol;
    }

    public int getEndCol() {
        return endCol;
    }

    public void setEndCol(int endCol) {
        this.endCol = endCol;
    }

    public void addRangestoMap(String data, RangePreview range) {
        hm.put(data, range);
    }

    public RangePreview getRangesfromMap(String sheetId) {
        return hm.get(sheetId);
    }

    public RangePreview getTotalRangesfromMap(String sheetId) {
        return totalCache.get(sheetId);
    }

    public void addTotalRangesToMap(String sheetId, RangePreview range) {
        // If the sheet already has a range, the new range is grown to cover the old one too,
        // taking the smaller start and larger end on each axis. For example, old rows 5..20 and
        // new rows 10..30 give rows 5..30.
        RangePreview oldRange = totalCache.get(sheetId);
        if (oldRange != null) {
            int startRow = oldRange.getStartRow() > range.getStartRow() ? range.getStartRow() : oldRange.getStartRow();
            int startColumn = oldRange.getStartCol() > range.getStartCol() ? range.getStartCol() : oldRange.getStartCol();
            int endRow = oldRange.getEndRow() > range.getEndRow() ? oldRange.getEndRow() : range.getEndRow();
            int endColumn = oldRange.getEndCol() > range.getEndCol() ? oldRange.getEndCol() : range.getEndCol();
            // The range passed in is itself changed and then stored, so the caller's object now
            // carries the merged bounds.
            range.setStartRow(startRow);
            range.setStartCol(startColumn);
            range.setEndRow(endRow);
            range.setEndCol(endColumn);
            totalCache.put(sheetId, range);
        } else {
            // The first range for a sheet is stored exactly as given.
            totalCache.put(sheetId, range);
        }

    }

    /**
     * Returns the map itself, so any edits made by callers change this cache.
     */
    public Map<String, RangePreview> getMap(){
        return this.hm;
    }
}
