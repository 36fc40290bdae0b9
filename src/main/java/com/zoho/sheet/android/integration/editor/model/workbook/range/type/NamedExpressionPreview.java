/*
 * Represents a named expression by its name and text value. When it is flagged as a named range,
 * it also keeps a WRangePreview parsed from that value by RangeValidatorImplPreview. Call
 * setNamedRange(true) before setValue, because setValue parses the value into a range only when
 * the flag is already on.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import com.zoho.sheet.android.integration.editor.model.utility.Impl.RangeValidatorImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;

import org.json.JSONObject;

public class NamedExpressionPreview {
    String name;
    String value;

    boolean isNamedRange;
    /**
     * Starts null; setValue creates it the first time a value is set while the flag is on.
     */
    WRangePreview<NamedExpressionPreview> namedRange = null;

    String resourceId;
    public  NamedExpressionPreview(String resourceId,String name ,int position, JSONObject object){
        this.name = name;
        this.value = value;
        this.isNamedRange = isNamedRange;
        this.resourceId = resourceId;
        if (isNamedRange) {
            namedRange = new RangeValidatorImplPreview(resourceId, value).getRange();
            namedRange.setProperty(this);
        }

    }

    public String getName(){
        return name;
    }

    public void setValue(String value) {
        this.value = value;
        // The existing range object is updated in place rather than replaced, so anyone holding
        // the reference from getNamedRange sees the new bounds.
        if (isNamedRange) {
            // With no range yet, a zero-bounds placeholder is made first; the steps below
            // overwrite all of its bounds and its sheet id.
            if (namedRange == null) {
                namedRange = new WRangeImplPreview<>("", 0, 0, 0, 0);
            }
            // The value is parsed as a range reference for this resource, and only its four bounds
            // and sheet id are copied across.
            WRangePreview namedWRange = new RangeValidatorImplPreview(resourceId, value).getRange();
            namedRange.setStartRow(namedWRange.getStartRow());
            namedRange.setStartCol(namedWRange.getStartCol());
            namedRange.setEndRow(namedWRange.getEndRow());
            namedRange.setEndCol(namedWRange.getEndCol());
            namedRange.setSheetId(namedWRange.getSheetId());
        }

    }

    public boolean isNamedRange() {
        return isNamedRange;
    }

    public void setNamedRange(boolean namedRange) {
        isNamedRange = namedRange;
    }

    public WRangePreview<NamedExpressionPreview> getNamedRange() {
        return namedRange;
    }

    public void setPosition(int position) {

    }
}
