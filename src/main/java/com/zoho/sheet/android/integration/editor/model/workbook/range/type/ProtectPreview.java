/*
 * Protection type with no fields and no members beyond its constructor.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

public class ProtectPreview {

    public ProtectPreview(boolean allowInsertRow) {
    }
}
