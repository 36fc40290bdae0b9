/*
 * Checks that styling the shared cell-editor field for one cell clears the decorations left by the
 * cell before it. A struck-through cell is styled first, then an underlined one, and only the
 * underline may remain on the field's paint.
 */
package com.zoho.sheet.android.integration.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Paint;
import android.widget.EditText;

import com.zoho.sheet.android.integration.editor.model.workbook.impl.WorkbookImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl.SheetImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.impl.CellStyleImplPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cell editor's input field takes the edited cell's style; the one field serves cell after
 * cell, so a decoration of the cell before must not stay on the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GridUtilsPreviewTest {

    /**
     * Builds a cell style from its JSON array text and varies only the strike-through and
     * underline entries. Every other entry is the same for both styles, so only these two
     * decorations differ between the cells.
     */
    private static CellStyleImplPreview style(String strikeThrough, String underline) throws Exception {
        return new CellStyleImplPreview("[\"#FFFFFF\",\"#000000\",\"10pt\",\"Arial\",\"normal\",\"normal\",\""
                + strikeThrough + "\",\"" + underline + "\",\"normal\",\"start\",\"top\",[]]");
    }

    @Test
    public void anUnderlinedCellAfterAStruckThroughOneIsNotStruckThrough() throws Exception {
        SheetPreview sheet = new SheetImplPreview(new WorkbookImplPreview("doc"),
                new SheetPropertiesPreview("0#", "Sheet1", 0, "", false));
        // One EditText serves both cells in turn, so anything left from the first call shows up in
        // the second.
        EditText field = new EditText(RuntimeEnvironment.getApplication());

        GridUtilsPreview.applyCellStyleToInputField(style("line-through", "none"), field, sheet, 0, 0);
        GridUtilsPreview.applyCellStyleToInputField(style("none", "underline"), field, sheet, 1, 0);

        // Masking with both flags tests just these two bits. The result must equal
        // UNDERLINE_TEXT_FLAG, so a leftover STRIKE_THRU_TEXT_FLAG fails the test, while other
        // paint flags are ignored.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, field.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    }
}
