/*
 * Contract for an object that reports whether it holds a valid range and returns that range.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

public interface RangeValidatorPreview {
    boolean isValidRange();

    WRangePreview getRange();
}
