/*
 * Contract for an action object: an integer action code, a resource id, an ordered list of string
 * request values, the affected ranges, and a settable action id.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

import java.util.ArrayList;
import java.util.List;

public interface ActionObjectPreview {

    public long getQActionId();
    public ArrayList<WRangePreview> getRangeList();
    public List<String> getValues();
    public void setQActionId(long id);
    public String getResourceId();
    public int getAction();

}
