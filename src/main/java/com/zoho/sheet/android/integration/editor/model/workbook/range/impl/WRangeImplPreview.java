/*
 * Adds a sheet id to the plain range, set in the constructor or through setSheetId. All the
 * geometry and property behavior is inherited unchanged. When parcelled, the sheet id is written
 * after the inherited four indices.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.impl;

import android.os.Parcel;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

public class WRangeImplPreview<T> extends RangeImplPreview<T> implements WRangePreview<T>{
    String sheetId;

    public WRangeImplPreview(String sheetId,int startRow, int startCol, int endRow, int endCol) {
        super(startRow, startCol, endRow, endCol);
        this.sheetId = sheetId;
    }


    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetId() {
        return sheetId;
    }



    /**
     * The sheet id is written after the four ints from the parent, so anything reading this parcel
     * must read the ints first and then the string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sheetId);
    }
}
