/*
 * Declares, with no implementation, what a macro run reports back (layout, visibility, selection,
 * errors, messages and sheet or workbook actions), mostly as JSON objects, JSON arrays or lists of
 * JSON objects, so response code can read it without depending on a concrete subclass.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class MacroResponse {

    public abstract boolean IsCalculate();

    public abstract ArrayList<JSONObject> getRowHeightList();
 
    public abstract ArrayList<JSONObject> getNamedExpressionList();

    public abstract ArrayList<JSONObject> getColWidthList();

    public abstract ArrayList<JSONObject> getCommentsList();

    public abstract JSONArray getHiddenRows();

    public abstract JSONArray getHiddenColumns();

    public abstract JSONObject getSelectionJson();

    public abstract HashSet getReloadTileSheetsSet();

    /**
     * Returns a boxed Boolean, so a caller that unboxes it must handle null.
     */
    public abstract Boolean isEventEnabled();

    public abstract JSONObject getErrorJson();

    public abstract ArrayList<JSONObject> getRangeList();

    public abstract JSONObject getMacroActionResponse();

    public abstract JSONArray getDeletedCharts();

    public abstract JSONArray getMessageJsonArray();

    public abstract ArrayList<JSONObject> getSheetActionsList();

    public abstract ArrayList<JSONObject> getWorkbookActionsList();

    public abstract boolean isEmpty();

    public abstract List getDependentCellList();

    /**
     * Returns void and takes the caller's array, so any result can only come back by changing that
     * array.
     */
    public abstract void getNamedExpArray(JSONArray namedExpArray);
}
