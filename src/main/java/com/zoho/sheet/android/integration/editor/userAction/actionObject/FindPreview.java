/*
 * Builds an action object for a find. The constructor packs the search text and the match-case,
 * match-cell, replace and option arguments as strings after the sheet list, range list and active
 * cell from a RequestParamConstructorPreview. It then records a single-cell range at the given row
 * and column and stores the resource id. getAction returns the fixed code 254 rather than a stored
 * field.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class FindPreview implements ActionObjectPreview {

     long actionId;
     ArrayList<WRangePreview> rangeList;

    List<String> values;
    String resourceId;

    public FindPreview(String sr_id,String sheetIndex,int selOrMacRow,int selOrMacCol,String srchVal,boolean isMatchCase,boolean isMatchCell,boolean isforReplace,int option_sel){
        JSONArray sheetList = new JSONArray();
        sheetList.put(sheetIndex);
        RequestParamConstructorPreview requestParams = new RequestParamConstructorPreview(sr_id, sheetList);
        // Booleans become "true" or "false" and option_sel becomes its decimal text. For example,
        // isMatchCase=true and option_sel=1 put "true" at the fifth position and "1" at the
        // eighth; the resource id is the ninth.
        values = Arrays.asList(String.valueOf(requestParams.getSheetList()), String.valueOf(requestParams.getRangeList()), String.valueOf(requestParams.getActiveCell()), srchVal, Boolean.toString(isMatchCase), Boolean.toString(isMatchCell), Boolean.toString(isforReplace), Integer.toString(option_sel), sr_id);
        rangeList = new ArrayList<WRangePreview>();
        // Start and end are the same cell, so row 3, column 4 gives a range from (3,4) to (3,4).
        rangeList.add(new WRangeImplPreview(sheetIndex, selOrMacRow, selOrMacCol, selOrMacRow, selOrMacCol));
        resourceId = sr_id;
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

    @Override
    public int getAction() {
        return 254;
    }
}
