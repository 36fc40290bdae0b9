/*
 * Keeps one sheet's selection state: a RangeListPreview of id-keyed selections whose last-touched
 * entry is the active range, a separate fill range, and the active cell with its row and column.
 * Selection calls delegate to the list, while the fill and the active cell are held directly, so
 * clearRanges leaves both untouched. Lookups of the active range, of a range by id and of the fill
 * range return fresh copies, whereas addSelection returns the stored entry itself.
 */
package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;

public class ActiveInfoImplPreview implements ActiveInfoPreview {

    private RangeListPreview selectorInfo;
    // kept apart from selectorInfo
    private RangePreview<SelectionPropsPreview> fillRange;
    private CellInfoPreview activeCellInfo;

    public ActiveInfoImplPreview() {
        selectorInfo = new RangeListPreview();
        activeCellInfo = new CellInfoPreview();
        fillRange = null;
    }

    @Override
    public RangePreview<SelectionPropsPreview> addSelection(RangePreview rangePreview, Integer props, String type) {
        // If the id is already listed, its entry is updated in place; otherwise a copy is
        // appended. Either way that entry becomes the active range.
        return selectorInfo.add(rangePreview, props, type);
    }

    @Override
    public void clearRanges() {
        selectorInfo.removeAll();
    }

    @Override
    public RangePreview<SelectionPropsPreview> getActiveRange() {
        return selectorInfo.getLastModifiedRange();
    }

    @Override
    public Integer getActiveId() {
        return selectorInfo.getLastModifiedId();
    }

    @Override
    public RangePreview<SelectionPropsPreview> getRange(Integer id) {
        return selectorInfo.getRange(id);
    }

    @Override
    public void addFill(RangePreview range,Integer id,String type,int curSize) {
        // Stores the caller's object, not a copy, and replaces its property, so the caller sees
        // the new props and later edits to that object change the fill.
        fillRange = range;
        range.setProperty(new SelectionPropsPreview(id,type,null));
    }

    @Override
    public void removeFill() {
        fillRange = null;
    }

    @Override
    public RangePreview<SelectionPropsPreview> getFillRange() {
        if(fillRange == null)
            return null;
        // Builds a copy with fresh props, so callers cannot alter the stored fill through the
        // result.
        RangeImplPreview<SelectionPropsPreview> range = new RangeImplPreview<>(fillRange.getStartRow(),fillRange.getStartCol(),fillRange.getEndRow(),fillRange.getEndCol());
        range.setProperty(new SelectionPropsPreview(fillRange.getProperty().id,fillRange.getProperty().type,null));
        return range;
    }

    @Override
    public void setActiveCellRange(RangePreview<SelectionPropsPreview> range, int row, int col) {
        activeCellInfo.set(range,row,col);
    }

    @Override
    public RangePreview<SelectionPropsPreview> getActiveCellRange() {
        return activeCellInfo.getCellRange();
    }

    @Override
    public int getActiveRow() {
        return activeCellInfo.getRow();
    }

    @Override
    public int getActiveCol() {
        return activeCellInfo.getCol();
    }

    @Override
    public String toString() {
        return "";
    }


}
