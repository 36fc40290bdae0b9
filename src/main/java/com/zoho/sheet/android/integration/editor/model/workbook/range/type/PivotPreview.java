/*
 * Holds a pivot's id together with two ranges called source and target. All three are set only by
 * the constructor and read back through plain getters.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

public class PivotPreview {
    String id;
    WRangePreview source;
    WRangePreview target;

    public PivotPreview(String id, WRangePreview source, WRangePreview target) {
        this.id = id;
        this.source = source;
        this.target = target;
    }

    public WRangePreview getSource() {
        return source;
    }

    public WRangePreview getTarget() {
        return target;
    }

    public String getId(){
        return id;
    }
}
