/*
 * Checks the reference text for ranges spanning all 256 columns, written as row spans. A range on
 * the sheet id passed in gets no sheet name; a range on another sheet gets the name.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar;

import static org.junit.Assert.assertEquals;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl.SheetImplPreview;

import org.junit.Test;

/** The reference text the formula bar writes for a range picked on the grid. */
public class UtilPreviewTest {

    @Test
    public void pickingAWholeRowWritesThatRowsNumber() {
        SheetPreview sheet = new SheetImplPreview(null, new SheetPropertiesPreview("0#", "Income", 0, "", false));
        // the fifth row (index 4), all 256 columns
        WRangeImplPreview<SelectionPropsPreview> row = new WRangeImplPreview<>("0#", 4, 0, 4, 255);
        // Row index 4 becomes "5:5" because references count rows from 1. The range's sheet "0#"
        // matches the id passed in, so no name is added.
        assertEquals("5:5", UtilPreview.getRangeString(sheet, row, "0#"));

        WRangeImplPreview<SelectionPropsPreview> rows = new WRangeImplPreview<>("0#", 0, 0, 2, 255);
        // With "1#" as the current id, the range is on another sheet, so "Income." comes before
        // the rows.
        assertEquals("Income.1:3", UtilPreview.getRangeString(sheet, rows, "1#"));
    }
}
