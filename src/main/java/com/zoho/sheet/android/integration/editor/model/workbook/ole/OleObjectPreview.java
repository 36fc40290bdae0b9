/*
 * Common contract for objects placed on a sheet: the start cell, the offsets within it, the size,
 * the z-index and any split quadrants.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.ole;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

public interface OleObjectPreview {

    public int getStartRow();
    public void setStartRow(int startrow);
    public int getStartCol();
    public void setStartCol(int startcol);

    public int getType();

    public float getWidth();

    public float getHeight();

    public float getRowDiff();

    public float getColDiff();

    public void setRowDiff(float rowDiff);

    public void setColDiff(float colDiff);

    public int getZIndex();

    public boolean isSplit();

    public int[] getSplitQuadrants();

    /**
     * Derives the cells the object covers from its start cell and size, using the given sheet's
     * row and column geometry.
     */
    public RangePreview getRange(SheetPreview sheet);
}
