/*
 * Builds an action object for a filter action. The constructor takes a
 * RequestParamConstructorPreview built for the resource and a single sheet, and reads its sheet
 * list, range list and active cell. It packs those, together with the state and the string
 * arguments, into a fixed-order value list and records one filter range. The getters only return
 * what the constructor stored. The action id stays at the long default of zero until setQActionId
 * assigns one.
 */
package com.zoho.sheet.android.integration.editor.userAction.actionObject;

import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParamConstructorPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ApplyFilterPreview implements ActionObjectPreview {

    long actionId;
    ArrayList<WRangePreview> rangeList;
    List<String> values;
    String resourceId;
    int action;

    public ApplyFilterPreview(String sheetId, int state, String _values, String doubleSort, String hiddenRanges, String hiddenSheets, String deletedCols, String deletedRows, int range_sr, int range_sc, int range_er, int range_ec, String resId, String colIdx, int action, String isDnD) {
        this.action = action;
        this.resourceId = resId;

        rangeList = new ArrayList<>();
        JSONArray sheetList = new JSONArray();
        sheetList.put(sheetId);
        RequestParamConstructorPreview requestParams = new RequestParamConstructorPreview(resId, sheetList);
        // Arrays.asList gives a fixed-size list, so entries can be replaced but not added or
        // removed. The resource id appears again as the last value, after the isDnD flag.
        values = Arrays.asList(String.valueOf(requestParams.getSheetList()), Integer.toString(state),
                _values, doubleSort, hiddenRanges, hiddenSheets, deletedCols,deletedRows, String.valueOf(requestParams.getRangeList()), String.valueOf(requestParams.getActiveCell()), isDnD, resId);
        // The single range is built from the given start and end bounds on sheetId, so sr=0, sc=2,
        // er=9, ec=2 gives one range spanning rows 0 to 9 of column 2.
        rangeList.add(new WRangeImplPreview(sheetId, range_sr, range_sc, range_er, range_ec));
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
        return action;
    }
}
