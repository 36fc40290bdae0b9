/*
 * Has no fields; its constructor takes a workbook and builds a RangeListPreview without keeping
 * either.
 */
package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;

public class WBActiveInfoPreview {

    public WBActiveInfoPreview(WorkbookPreview workbookPreview) {
        new RangeListPreview();
    }

}
