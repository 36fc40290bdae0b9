/*
 * Server clip view that also exposes a combined range and a copy flag.
 */
package com.zoho.sheet.android.integration.editor.model.serverclip;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

public interface RangeServerClipPreview extends ServerClipPreview {
    RangePreview getCombinedRange();

    boolean isCopy();

}
