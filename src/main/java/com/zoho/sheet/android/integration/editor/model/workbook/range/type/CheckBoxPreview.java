/*
 * Builds one queued user action for a checkbox change on a single rectangular range of one sheet.
 * The constructor records the range, action code and resource id. It also derives the string
 * values sent with the action from a RequestParamConstructorPreview built for that sheet. The
 * ActionObjectPreview getters then return these stored fields as they are.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.type;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class CheckBoxPreview implements ActionObjectPreview {

    /**
     * The queue id is 0 until setQActionId assigns one after construction.
     */
    long actionId;
    int action;
    ArrayList<WRangePreview> rangeList;
    List<String> values;
    String resourceId;
    public CheckBoxPreview(String sheetId,int startCol,int endCol,int startRow,int endRow,int action,int index,String resourceId,String newValInstruction){
        rangeList = new ArrayList<>();
        rangeList.add(new WRangeImplPreview(sheetId,startCol,endCol,startRow,endRow));
        this.action = action;
        this.resourceId = resourceId;
        // The request parameters are built from a sheet list holding only this sheet's id.
        JSONArray sheetList = new JSONArray();
        sheetList.put(sheetId);

        RequestParamConstructorPreview requestParamConstructor =
                new RequestParamConstructorPreview(resourceId,sheetList);

        // An index of -1 means there is no index, which gives four values: sheet list, range list,
        // active cell and resource id. Any other index is inserted as a decimal string just before
        // the resource id, giving five values; for example, index 3 adds "3" in fourth place.
        if(index == -1) {
            // Arrays.asList returns a fixed-size list, so callers of getValues can replace entries
            // but cannot add or remove them.
            values = Arrays.asList(String.valueOf(requestParamConstructor.getSheetList()), String.valueOf(requestParamConstructor.getRangeList()),
                    String.valueOf(requestParamConstructor.getActiveCell()), resourceId);
        } else {
            values = Arrays.asList(String.valueOf(requestParamConstructor.getSheetList()), String.valueOf(requestParamConstructor.getRangeList()),
                    String.valueOf(requestParamConstructor.getActiveCell()),Integer.toString(index), resourceId);
        }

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
        actionId = id;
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
