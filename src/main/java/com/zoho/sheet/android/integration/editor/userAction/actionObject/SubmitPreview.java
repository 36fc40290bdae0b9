/*
 * Builds an action object for submitting text into one cell. The constructor encodes the text with
 * GridUtilsPreview.getEncodedString, then builds a one-cell selection and an active cell at the
 * given row and column through RequestParamConstructorPreview. It packs these with the fixed
 * strings "false" and "null", the resource id and extra_info. getAction returns 0 rather than a
 * stored field.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class SubmitPreview implements ActionObjectPreview {
    long actionId;
    String resourceId;
    List<String> values;
    ArrayList<WRangePreview> rangelist;

    public SubmitPreview(String sr_id, String sheetIndex,int row,int column,String formula,String values_type,String extra_info){
        // Only the formula is encoded; extra_info and the resource id go into the values as given.
        String encodedVal = GridUtilsPreview.getEncodedString(formula);
        JSONArray currentSelection = new JSONArray();
        currentSelection.put(new RangeImplPreview(row,column,row,column));
        JSONArray sheetList = new JSONArray();
        sheetList.put(sheetIndex);

        RequestParamConstructorPreview requestParams = new RequestParamConstructorPreview(sr_id, sheetList);
        // The custom range list and the active cell come from identical single-cell ranges, so row
        // 5, column 2 gives (5,2) to (5,2) for both.
        values = Arrays.asList(String.valueOf(requestParams.getSheetList()), String.valueOf(requestParams.getCustomRangeList(currentSelection, -1)), String.valueOf(requestParams
                        .getActiveCell(new RangeImplPreview(row, column, row, column))),
                encodedVal, "false", "null", sr_id, extra_info);
        rangelist = new ArrayList<WRangePreview>();
        // The model range repeats the same single cell but also carries the sheet, which the JSON
        // ranges above leave out.
        rangelist.add(new WRangeImplPreview(sheetIndex, row, column, row, column));
        resourceId = sr_id;

        // The action id is set to 0 here and keeps that value until setQActionId replaces it.
        this.actionId = 0;
    }

    @Override
    public ArrayList<WRangePreview> getRangeList() {
        return rangelist;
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

    @Override
    public int getAction(){
        return 0;
    }

}
