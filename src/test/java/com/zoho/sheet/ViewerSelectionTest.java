/*
 * Exercises the viewer's selection model, where each selection has an id and a type. The last one
 * added becomes the active range, and adding again under an existing id replaces that entry's
 * bounds and type. Clearing the ranges leaves no active id.
 */
package com.zoho.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.ActiveInfoImplPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;

import org.junit.Test;

/** The viewer's selection model: the ranges selected on a sheet and which one is active. */
public class ViewerSelectionTest {

    @Test
    public void selectingAgainWithTheSameIdMovesThatSelection() {
        ActiveInfoImplPreview activeInfo = new ActiveInfoImplPreview();
        assertNull(activeInfo.getActiveRange());

        activeInfo.addSelection(new RangeImplPreview<>(0, 0, 0, 0), 1, "CELL_SELECTION");
        // Id 2 is active after this line. Id 1 is then added again, so it is expected to take rows
        // 5..6 and columns 5..6 and become active once more.
        activeInfo.addSelection(new RangeImplPreview<>(2, 1, 4, 3), 2, "FORMULA_SELECTION");
        activeInfo.addSelection(new RangeImplPreview<>(5, 5, 6, 6), 1, "RANGE_SELECTION");

        RangePreview<SelectionPropsPreview> active = activeInfo.getActiveRange();
        assertEquals(5, active.getStartRow());
        assertEquals(6, active.getEndCol());
        assertEquals(Integer.valueOf(1), active.getProperty().getId());
        assertEquals("RANGE_SELECTION", active.getProperty().getType());
        // the other selection keeps its own bounds
        assertEquals(4, activeInfo.getRange(2).getEndRow());
    }

    @Test
    public void noSelectionHasNoActiveId() {
        ActiveInfoImplPreview activeInfo = new ActiveInfoImplPreview();
        assertNull(activeInfo.getActiveId());

        activeInfo.addSelection(new RangeImplPreview<>(1, 1, 2, 2), 1, "RANGE_SELECTION");
        assertEquals(Integer.valueOf(1), activeInfo.getActiveId());

        // clearRanges drops every selection, so the active id goes back to null as on a fresh
        // instance.
        activeInfo.clearRanges();
        assertNull(activeInfo.getActiveId());
    }
}
