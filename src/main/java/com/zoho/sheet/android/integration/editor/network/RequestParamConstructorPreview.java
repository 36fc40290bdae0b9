/*
 * Builds JSON fragments for request parameters from the workbook found by resource id and a list
 * of sheet ids: the sheet list itself, the active range of each sheet, the active cell, and ranges
 * the caller supplies. Each method that needs the workbook looks it up again through
 * ZSheetContainerPreview.getWorkbook. Each catches WorkbookPreview.NullException and JSONException
 * only to print the stack trace, then returns what it has built so far instead of throwing. The
 * array results nest their contents one level deeper, so callers receive [[...]] rather than a
 * flat list.
 */
package com.zoho.sheet.android.integration.editor.network;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamConstructorPreview {
    String resourceId;
    JSONArray sheetList;

    public RequestParamConstructorPreview(String resourceId, JSONArray sheetList) {
        this.resourceId = resourceId;
        this.sheetList = sheetList;
    }

    /**
     * Returns null, not an empty array, when there are no sheet ids. Otherwise the whole id list
     * becomes the single element, so ["s1","s2"] comes back as [["s1","s2"]].
     */
    public JSONArray getSheetList() {
        JSONArray validSheetList = new JSONArray();
        if (sheetList != null && sheetList.length() > 0) {
            validSheetList.put(sheetList);
        } else {
            return null;
        }
        return validSheetList;
    }

    /**
     * Walks sheetList in order and writes each sheet's active range bounds and active id at the
     * same index p. The result's positions therefore match the positions of the sheet ids.
     */
    public JSONArray getRangeList() {
        JSONArray rangeList = new JSONArray();
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workbook != null && sheetList != null && sheetList.length() > 0) {
                JSONArray range = new JSONArray();
                for (int p = 0; p < sheetList.length(); p++) {
                    try {
                        SheetPreview selectSheet = workbook.getSheet(sheetList.getString(p));
                        RangePreview<SelectionPropsPreview> activeRangeProp = selectSheet.getActiveInfo().getActiveRange();
                        JSONObject activeRange = new JSONObject();
                        // A sheet with no active range still gets an empty object at its index, so
                        // later entries do not shift.
                        if (activeRangeProp != null) {
                            activeRange.put("startRow", activeRangeProp.getStartRow());
                            activeRange.put("startCol", activeRangeProp.getStartCol());
                            activeRange.put("endRow", activeRangeProp.getEndRow());
                            activeRange.put("endCol", activeRangeProp.getEndCol());
                            activeRange.put("id", selectSheet.getActiveInfo().getActiveId());
                        }
                        range.put(p, activeRange);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // If the workbook or sheet ids are missing, range stays empty and the method
                // returns an empty array with no nested element.
                if (range.length() > 0) {
                    rangeList.put(range);
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return rangeList;
    }

    /**
     * The row and column come from the workbook's active sheet, while "s" is always the first
     * entry of sheetList. The object stays empty when the workbook, the sheet ids or the active
     * sheet is missing.
     */
    public JSONObject getActiveCell() {
        JSONObject activeCell = new JSONObject();
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workbook != null && sheetList != null && sheetList.length() > 0) {

                try {
                    SheetPreview selectSheet = workbook.getActiveSheet();
                    if (selectSheet != null) {
                        int r = selectSheet.getActiveInfo().getActiveRow();
                        int c = selectSheet.getActiveInfo().getActiveCol();
                        activeCell.put("s", sheetList.getString(0));
                        activeCell.put("r", r);
                        activeCell.put("c", c);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return activeCell;
    }

    /**
     * Produces the same shape as getRangeList from ranges the caller supplies, casting each
     * element to RangePreview. A field_id of -1 means no "id" key is written. For example, one
     * range covering rows 2 to 5 and columns 0 to 3, with field_id 7, gives
     * [[{"startRow":2,"startCol":0,"endRow":5,"endCol":3,"id":7}]].
     */
    public JSONArray getCustomRangeList(JSONArray customRangeList, Integer field_id) {
        JSONArray rangeList = new JSONArray();
        JSONArray range = new JSONArray();
        if (customRangeList != null && customRangeList.length() > 0) {
            for (int p = 0; p < customRangeList.length(); p++) {
                JSONObject activeRange = new JSONObject();
                try {
                    activeRange.put("startRow", ((RangePreview) customRangeList.get(p)).getStartRow());
                    activeRange.put("startCol", ((RangePreview) customRangeList.get(p)).getStartCol());
                    activeRange.put("endRow", ((RangePreview) customRangeList.get(p)).getEndRow());
                    activeRange.put("endCol", ((RangePreview) customRangeList.get(p)).getEndCol());
                    if (field_id != -1) {
                        activeRange.put("id", field_id);
                    }
                    range.put(p, activeRange);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unlike getRangeList, the inner array is added even when it is empty, so empty or null
        // input yields [[]].
        rangeList.put(range);
        return rangeList;
    }

    /**
     * Same output keys as getActiveCell(), but the row and column are the start corner of the
     * given range. The range is read only when the first sheet id in sheetList resolves to a
     * sheet.
     */
    public JSONObject getActiveCell(RangePreview activeCell) {
        JSONObject jsonObject = new JSONObject();
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workbook != null && sheetList != null && sheetList.length() > 0) {
                try {
                    SheetPreview sheet = workbook.getSheet(sheetList.getString(0));
                    if (sheet != null) {
                        int r = activeCell.getStartRow();
                        int c = activeCell.getStartCol();
                        jsonObject.put("s", sheetList.getString(0));
                        jsonObject.put("r", r);
                        jsonObject.put("c", c);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
