/*
 * A list node that carries one cell's content and a repeat count, both settable after creation.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;

public interface CellPreview extends NodePreview {
    CellContentPreview data();

    int repeat();

    void setData(CellContentPreview cellContent);

    void setRepeat(int repeat);
}
