package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

// All index starts from ZERO. For user 0 = 1

public interface RowPreview extends HeaderPreview {

    /**
     * The portion of table that row {@code index} starts on in pixels.
     *
     * @param index  Zero-based row index
     * @return float
     */
    public float getTop(int index);

}
