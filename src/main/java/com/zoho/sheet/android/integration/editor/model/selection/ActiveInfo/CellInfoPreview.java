/*
 * Holds the active cell: set stores the range reference together with its row and column, and the
 * getters return them unchanged.
 */
package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

public class CellInfoPreview {
    RangePreview<SelectionPropsPreview> cellRng;
    /**
     * These are zero, with cellRng null, until set is first called.
     */
    int row, col;
    public CellInfoPreview() {
    }
    public void set(RangePreview<SelectionPropsPreview> cellRng, int row, int col){
        this.cellRng = cellRng;
        this.row = row;
        this.col = col;
    }

    public RangePreview<SelectionPropsPreview> getCellRange(){
        return cellRng;
    }
    public int getCol(){
        return col;
    }
    public int getRow() {
        return row;
    }
}
