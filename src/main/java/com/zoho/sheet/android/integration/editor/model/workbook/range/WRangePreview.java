/*
 * Adds a sheet id, so a range also records which sheet it belongs to.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range;

public interface WRangePreview<T> extends RangePreview<T> {

    public void setSheetId(String sheetId);

    public String getSheetId();
}
