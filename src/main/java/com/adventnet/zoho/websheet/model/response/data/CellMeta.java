/*
 * Lists the per-cell properties a response can carry. Constraints.isPermissible takes one of these
 * types.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class CellMeta {

    public enum CellMetaType {
        ACTUAL_VALUE,
        DISPLAY_VALUE,
        FORMULA,
        STYLE_NAME,
        COND_STYLE_NAME,
        ANNOTATION,
        HLINK,
        TYPE,
        DISCUSSION,
        PATTERN_COLOR,
        PATTERN,
        IS_CONTENT_VALID;
    }
}
