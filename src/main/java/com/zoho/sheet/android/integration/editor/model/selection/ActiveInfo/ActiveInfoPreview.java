/*
 * Contract for a sheet's selection state: id-keyed selection ranges with one active range, a
 * single fill range, and the active cell; ActiveInfoImplPreview implements it.
 */
package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

public interface ActiveInfoPreview {

    /**
     * In ActiveInfoImplPreview, re-using an id updates that selection instead of adding another.
     */
    RangePreview<SelectionPropsPreview> addSelection(RangePreview range, Integer id, String type);
    void clearRanges();
    RangePreview<SelectionPropsPreview> getActiveRange();
    Integer getActiveId();
    RangePreview<SelectionPropsPreview> getRange(Integer id);
    void addFill(RangePreview range,Integer id,String type,int curSize);
    void removeFill();
    RangePreview<SelectionPropsPreview> getFillRange();
    void setActiveCellRange(RangePreview<SelectionPropsPreview> range, int row, int col);
    RangePreview<SelectionPropsPreview> getActiveCellRange();
    int getActiveRow();
    int getActiveCol();
}
