/*
 * Builds a sort action object. The constructor records the sort area as one WRangeImplPreview on
 * the sheet and also serialises the same bounds through getCustomRangeList of a
 * RequestParamConstructorPreview. It packs that range with the sheet list, the active cell, the
 * hyperlink and merge strings and three boolean flags into a fixed-order value list ending with
 * the resource id. The getters return the stored fields.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class SortPreview implements ActionObjectPreview{

    long actionId;
    int action;
    String resourceId;
    ArrayList<WRangePreview> rangeList;
    List<String> values;

    public SortPreview(String sortPreference, int action, int startRow, int startcol, int endRow, int endCol, String hyperlinkInSortedArea, String mergeInSortArea, boolean ignoreCase, boolean hasColumnHeaders, boolean doNotExpandSort, String sheetId, String resId){
            rangeList = new ArrayList<WRangePreview>();
            rangeList.add(new WRangeImplPreview(sheetId,startRow,startcol,endRow,endCol));
            JSONArray rangeArray=new JSONArray();
            // The JSON range is a RangeImplPreview with bounds only and no sheet id; the sheet is
            // passed separately through the sheet list.
            rangeArray.put(new RangeImplPreview(startRow,startcol,endRow,endCol));
            this.action = action;
            this.resourceId = resId;
            JSONArray SheetList = new JSONArray();
            SheetList.put(sheetId);
            RequestParamConstructorPreview reqParam = new RequestParamConstructorPreview(resId,SheetList);
            // The flags are written with String.valueOf. For example, ignoreCase=true,
            // hasColumnHeaders=false and doNotExpandSort=false fill positions six to eight with
            // "true", "false" and "false", after the sheet list, custom range, active cell,
            // hyperlink and merge values.
            values = Arrays.asList(String.valueOf(reqParam.getSheetList()), String.valueOf(reqParam.getCustomRangeList(rangeArray, -1)), String.valueOf(reqParam.getActiveCell()), hyperlinkInSortedArea, mergeInSortArea, String.valueOf(ignoreCase), String.valueOf(hasColumnHeaders), String.valueOf(doNotExpandSort), resId);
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
