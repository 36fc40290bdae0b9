/*
 * Builds an action object for refreshing a pivot. The constructor stores the pivot id, sheet id
 * and resource id, in that order, as the request values and starts an empty range list. getAction
 * returns the action field, 682 unless it is reassigned.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefreshPivotPreview implements ActionObjectPreview {
    long actionId;
    String resourceId;
    List<String> values;
    ArrayList<WRangePreview> rangeList;
    int action = 682;

    public RefreshPivotPreview(String _pivotId, String _sheetId, String _r_id) {

        this.resourceId = _r_id;
        this.values = Arrays.asList(_pivotId, _sheetId, _r_id);
        // The range list is empty rather than null, so a caller that iterates it sees no ranges.
        this.rangeList = new ArrayList<WRangePreview>();
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public ArrayList<WRangePreview> getRangeList() {
        return rangeList;
    }

    @Override
    public List<String> getValues() {
        return values;
    }

    @Override
    public void setQActionId(long id) {
        this.actionId = id;
    }

    @Override
    public long getQActionId() {
        return actionId;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }
}
