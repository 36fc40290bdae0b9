/*
 * Maps one touch step on the grid to a selection range; each implementation switches on the int
 * type to pick the gesture step and may update the sheet's selection state.
 */
package com.zoho.sheet.android.integration.editor.model.selection.type;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;

public interface SelectionPreview {

    RangePreview<SelectionPropsPreview> getRange(SheetPreview sheet, CustomSelectionBoxPreview helper, Integer id, float x, float y, int hitZone, int type);
}
