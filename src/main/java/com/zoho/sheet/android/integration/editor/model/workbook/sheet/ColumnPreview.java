package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

// All index starts from ZERO. For user 0 = 1

public interface ColumnPreview extends HeaderPreview {

    /**
     * The portion of the column to the left of {@code index} in pixels.
     *
     * @param index  Zero-based column index
     * @return float
     */
    public float getLeft(int index);

}
