/*
 * Turns the change records held in a ConstraintResponseHolder into one nested JSON object that
 * tells a client, sheet by sheet, what to refresh: headers, freeze panes, validation and
 * conditional-format ranges, merges, filters, cell data, hidden rows and columns, checkboxes,
 * charts, buttons, sparklines, zoom and view. getCreatedResponse calls a fixed sequence of private
 * update steps. Each step looks up the entry for a sheet's associated name in the shared
 * responseJson field, creates it if absent, adds its own numeric-keyed section and puts the entry
 * back. Because later steps reuse objects that earlier steps wrote, the call order decides which
 * sections end up nested, merged or replaced. Sheet state comes from the Workbook, and the button
 * step also reads the WorkbookContainer.
 */
package com.adventnet.zoho.websheet.model.response.creator.impl;

import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.ConstraintResponseHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.SparklineResponse;
import com.zoho.sheet.util.ButtonUtils;
import com.zoho.sheet.util.FilterBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Builds one response per instance. The fields hold the inputs and the growing output, and nothing
 * clears responseJson or faultySheetObj. A second call to getCreatedResponse therefore adds to the
 * first result instead of starting again from an empty object.
 */
public class ConstraintJsonResponseCreator implements ResponseCreator {

    static Logger logger = Logger.getLogger(ConstraintJsonResponseCreator.class.getName());
    /**
     * Source of every Sheet looked up by associated name. The steps call methods on the looked-up
     * sheet without a null check, so each sheet name in the holder has to resolve to a sheet.
     */
    Workbook workbook;
    /**
     * Used only by the button step, which passes it to ButtonUtils together with the workbook.
     */
    WorkbookContainer container;
    /**
     * Supplies every change record read here. Each list-valued getter is checked for null before
     * use, and every list except the freeze-pane list is also checked for emptiness.
     */
    ConstraintResponseHolder responseHolder;
    /**
     * Top-level output keyed by associated sheet name. Each value is a sheet object whose numeric
     * string keys are created, extended or replaced by the update steps in call order.
     */
    JSONObject responseJson;
    /**
     * Stays null unless the holder reports faulty sheets. getCreatedResponse adds it beside the
     * main payload only when it has been set.
     */
    JSONObject faultySheetObj = null;

    /**
     * Only stores the inputs and starts an empty output object; all the work happens later, in
     * getCreatedResponse.
     */
    public ConstraintJsonResponseCreator(WorkbookContainer container, Workbook workbook, ConstraintResponseHolder responseHolder) {
        this.workbook = workbook;
        this.container = container;
        this.responseHolder = responseHolder;
        responseJson = new JSONObject();
    }

    /**
     * Runs every update step once against the shared responseJson, then wraps the per-sheet
     * payload together with the optional faulty-sheet list into the object it returns.
     */
    @Override
    public Object getCreatedResponse() {
        // Order matters here. updateCellsResponse wraps each sheet's key 78 content inside a new
        // object, while the insert/delete cell step and the applied conditional style step later
        // add to whatever key 78 holds when they run. Moving the cell step after them would bury
        // their keys one level deeper.
        updateRowHeaders();
        updateColHeaders();
        updateFreezePanes();
        updateDataValidationRanges();
        updateConditionalFormatRanges();
        updateMergeCells();
        updateArrayFormulaRanges();
        updateFilterDetails();
        updateCellsResponse();
        updateColumnLevelFormats();
        updateHiddenRows();
        updateHiddenColumns();
        updateActiveInfo();
        updateInsertDeleteCells();
        updateFormRanges();
        updateAppliedConditionalCellStyleToRanges();
        updateMaxUsedCells();
        // Must run before the faultySheetObj check below, because it is the only step that sets
        // that field.
        updateFaultySheets();
        updateHideGrid();
        updateCheckBoxRanges();
        updateImageInfo();
        updateChartInfo();
        updateButtonInfo();
        updateSparklineInfo();
        updateZiaInfo();
        updateSheetZoom();
        updateSheetView();
        updateDataCleaningInfo();
        JSONObject constraintResponse = new JSONObject();
        // The whole per-sheet map sits under the string key "77", so a sheet's section is found at
        // result["77"][associatedName].
        constraintResponse.put(Integer.toString(77), responseJson);
        // The faulty-sheet list sits beside key 77 instead of inside it, and it is left out when
        // no sheet was reported.
        if (faultySheetObj != null) {
            constraintResponse.put("sheetfaultylist", faultySheetObj);
        }
        return constraintResponse;
    }

    /**
     * Splits the holder's CellResponse into three parts and hands each non-empty part to its own
     * writer: cell row and column data, then faulty cells, then faulty ranges. The faulty writers
     * run after the data writer, so they add key 84 inside the key 78 object that the data writer
     * has just rebuilt. A null CellResponse skips all three.
     */
    private void updateCellsResponse() {

        CellResponse cellsReponse = responseHolder.getCellsReponse();
        int beforeResponseIdKey = responseHolder.getCellMetaHeader();

        if (cellsReponse != null) {

            // These casts need the CellResponse getters to return HashMap instances; any other Map
            // type throws ClassCastException here.
            HashMap<String, Object> cellResponse = (HashMap<String, Object>) cellsReponse.getCellResponse();
            HashMap<String, HashSet<Long>> faultyCells = (HashMap<String, HashSet<Long>>) cellsReponse.getFaultyCells();
            HashMap<String, JSONArray> faultyRanges = (HashMap<String, JSONArray>) cellsReponse.getFaultyRanges();

            // Cell data needs a non-empty map; an empty or null map skips the data writer but
            // still lets the faulty writers run.
            if (cellResponse != null && !cellResponse.isEmpty()) {
                updateCellResposneData(cellResponse);
                updateCellMetaHeader(beforeResponseIdKey);
            }

            if (faultyCells != null && !faultyCells.isEmpty()) {
                updateFaultyCells(faultyCells);
            }

            if (faultyRanges != null && !faultyRanges.isEmpty()) {
                updateFaultyRanges(faultyRanges);
            }
        }
    }

    private void updateCellMetaHeader(int beforeResponseIdKey) {
    }

    /**
     * Expects the map to hold "ROWDATA" and "COLDATA" entries, each keyed by associated sheet
     * name. It loops over the sheets present in ROWDATA only, so a sheet that appears only in
     * COLDATA is not written. For each sheet it takes the current key 78 object, sets keys 7 and 8
     * to that sheet's row and column data and key 92 to the holder's cell meta header, then nests
     * that object under key 76 of the replacement.
     */
    private void updateCellResposneData(HashMap<String, Object> cellResponse) {
        HashMap rowData = (HashMap) cellResponse.get("ROWDATA");
        HashMap colData = (HashMap) cellResponse.get("COLDATA");
        for (String assocSheetName : (Set<String>) rowData.keySet()) {
            JSONObject sheetJson, commandsJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            if (sheetJson.has(Integer.toString(78))) {
                commandsJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                commandsJson = new JSONObject();
            }
            // Keys 7 and 8 are read with the same sheet name, so the row and column data for one
            // sheet always travel together in one object.
            commandsJson.put(Integer.toString(7), rowData.get(assocSheetName));
            commandsJson.put(Integer.toString(8), colData.get(assocSheetName));
            commandsJson.put(Integer.toString(92), responseHolder.getCellMetaHeader());
            // the collected cell data is wrapped in a fresh object under key 78
            JSONObject listJson = new JSONObject();
            listJson.put(Integer.toString(76), commandsJson);
            // In the fixed call order, no earlier step writes key 78, so commandsJson normally
            // starts empty. The sheet then ends with {"78": {"76": {"7": rows, "8": cols, "92":
            // header}}}, which the faulty-cell writers extend next.
            sheetJson.put(Integer.toString(78), listJson);
            responseJson.put(assocSheetName, sheetJson);
        }
    }

    /**
     * For every sheet named in the holder's filter map, describes the sheet's current filter range
     * as read from the Sheet itself, not from the FilterBean. The bean may then override the
     * removal flag. The result is a one-element array under key 64 of the sheet entry, and it
     * replaces any key 64 already there.
     */
    private void updateFilterDetails() {
        Map<String, FilterBean> filterResultBeanMap = responseHolder.getFilterBean();
        if (filterResultBeanMap != null && !filterResultBeanMap.isEmpty()) {
            Iterator itr = filterResultBeanMap.keySet().iterator();
            while (itr.hasNext()) {
                String asn = (String) itr.next();
                FilterBean filterresBean = filterResultBeanMap.get(asn);
                // The sheet entry is written back at the end even when no filter detail was
                // produced, so every key in the map gets at least an empty object in responseJson.
                JSONObject json = null;
                if (responseJson.has(asn)) {
                    json = responseJson.getJSONObject(asn);
                } else {
                    json = new JSONObject();
                }
                Sheet sheet = workbook.getSheetByAssociatedName(asn);
                FilterRange filterRange = sheet.getFilterRange();
                JSONObject sheetDetails = new JSONObject();
                if (filterRange != null) {
                    Range range = filterRange.getRange();
                    int startRow = range.getStartRowIndex();
                    int startCol = range.getStartColIndex();
                    int endRow = range.getEndRowIndex();
                    int endCol = range.getEndColIndex();
                    JSONArray range1 = new JSONArray();
                    // Bounds in the order startRow, startCol, endRow, endCol. For example, a
                    // filter over rows 0 to 20 and columns 1 to 3 becomes [0, 1, 20, 3].
                    range1.put(0, startRow);
                    range1.put(1, startCol);
                    range1.put(2, endRow);
                    range1.put(3, endCol);
                    // Hidden rows are computed from the live sheet and the filter range, so they
                    // show the filter state at the time the response is built.
                    JSONArray hiddenRow = ResponseUtils.getFilteredRow(sheet, filterRange);
                    sheetDetails.put(Integer.toString(35), asn);
                    sheetDetails.put(Integer.toString(62), range1);
                    sheetDetails.put(Integer.toString(63), hiddenRow);
                    String filterCriteriaAppliedCols = ActionUtil.getFilterCriteriaAppliedCols(filterRange);
                    // The applied-columns value arrives as JSON array text and is parsed here. A
                    // null result leaves key 65 out entirely, and the JSONArray constructor throws
                    // on text it cannot parse.
                    if (filterCriteriaAppliedCols != null) {
                        JSONArray filterAppliedCols = new JSONArray(filterCriteriaAppliedCols);
                        sheetDetails.put(Integer.toString(65), filterAppliedCols);
                    }
                    // Key 67 defaults to true whenever the sheet has a filter range; the bean
                    // check below may replace it.
                    sheetDetails.put(Integer.toString(67), true);
                }
                // A bean for a sheet with no filter range still yields an object holding only key
                // 67, so the removal flag is reported even without range data.
                if (filterresBean != null) {

                    boolean isFilterRemoved = filterresBean.isFilterRemoved();
                    sheetDetails.put(Integer.toString(67), isFilterRemoved);
                }
                // The object is empty only when the sheet has no filter range and the bean is
                // null. In that case key 64 is left as it was.
                if (!sheetDetails.isEmpty()) {
                    JSONArray filteredShArray = new JSONArray();
                    filteredShArray.put(sheetDetails);
                    json.put(Integer.toString(64), filteredShArray);
                }
                responseJson.put(asn, json);
            }
        }

    }

    /**
     * For each wrapper, updates key 75 of its sheet. GENERATE_LIST puts the sheet's full
     * validation range list under key 76, recomputed from the sheet. REMOVE puts the wrapper's own
     * four bounds under key 47. A later wrapper of the same kind for the same sheet replaces the
     * earlier value instead of appending to it.
     */
    private void updateDataValidationRanges() {
        List<RangeWrapper> rangeList = responseHolder.getDataValidationRanges();
        if (rangeList != null && !rangeList.isEmpty()) { 
            Iterator itr = rangeList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONObject sheetJson, expressionJson;
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                // Reusing the existing key 75 object lets several wrappers for one sheet combine
                // GENERATE_LIST and REMOVE output in one section.
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(75))) {
                    expressionJson = sheetJson.getJSONObject(Integer.toString(75));
                } else {
                    expressionJson = new JSONObject();
                }
                if (expression.getOperationType() == OperationType.GENERATE_LIST) {
                    JSONArray dataValidationList = ResponseUtils.getDataValidationRangeList(sheet);
                    expressionJson.put(Integer.toString(76), dataValidationList);
                } else if (expression.getOperationType() == OperationType.REMOVE) {
                    // The removed area is reported from the wrapper's bounds, as [startRow,
                    // startCol, endRow, endCol], without consulting the sheet.
                    JSONArray range = new JSONArray();
                    range.put(expression.getstartRow());
                    range.put(expression.getstartCol());
                    range.put(expression.getEndRow());
                    range.put(expression.getEndCol());
                    expressionJson.put(Integer.toString(47), range);
                }
                // Operation types other than the two above leave expressionJson untouched. An
                // empty object is not attached, but the sheet entry itself is still written back.
                if (!expressionJson.isEmpty()) {
                    sheetJson.put(Integer.toString(75), expressionJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Follows the validation step's pattern but under key 74, and only GENERATE_LIST adds content:
     * the sheet's conditional-format range list at key 76. Unlike the validation step, key 74 is
     * attached even when empty, so a wrapper of any operation leaves at least an empty key 74
     * object on its sheet.
     */
    private void updateConditionalFormatRanges() {
        List<RangeWrapper> rangeList = responseHolder.getCondtionalFormatRanges();
        if (rangeList != null && !rangeList.isEmpty()) {
            Iterator itr = rangeList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONObject sheetJson, expressionJson;
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(74))) {
                    expressionJson = sheetJson.getJSONObject(Integer.toString(74));
                } else {
                    expressionJson = new JSONObject();
                }
                // The wrapper's row and column bounds are not used; the list covers whatever
                // ResponseUtils returns for the whole sheet.
                if (expression.getOperationType() == OperationType.GENERATE_LIST) {
                    JSONArray dataValidationList = ResponseUtils.getConditionalFormatRangeList(sheet);
                    expressionJson.put(Integer.toString(76), dataValidationList);
                }
                sheetJson.put(Integer.toString(74), expressionJson);
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Under key 4, GENERATE_LIST stores the sheet's array-formula range list at key 76, taken from
     * the whole sheet rather than the wrapper's bounds. Other operations add nothing, and an empty
     * key 4 object is not attached, although the sheet entry is still put back.
     */
    private void updateArrayFormulaRanges() {
        List<RangeWrapper> rangeList = responseHolder.getArrayFormulasRanges();
        if (rangeList != null && !rangeList.isEmpty()) {
            Iterator itr = rangeList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONObject sheetJson, expressionJson;
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(4))) {
                    expressionJson = sheetJson.getJSONObject(Integer.toString(4));
                } else {
                    expressionJson = new JSONObject();
                }
                if (expression.getOperationType() == OperationType.GENERATE_LIST) {
                    JSONArray arrayFormulaList = ResponseUtils.getArrayFormulasRangeList(sheet);
                    expressionJson.put(Integer.toString(76), arrayFormulaList);
                }

                if (!expressionJson.isEmpty()) {
                    sheetJson.put(Integer.toString(4), expressionJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Keeps two sections per sheet, key 10 for merged cells and key 203 for merge-across cells.
     * Both are filled from the arrays that ResponseUtils.getMergeCellsList returns under
     * "mergeCellAry" and "mergeAcrossAry" for the wrapper's bounds. GENERATE_LIST sets key 76 in
     * each section and MERGE appends to key 45 in each. MERGE_SPLIT appends the wrapper's own
     * bounds to key 47 of key 10 only.
     */
    private void updateMergeCells() {
        List<RangeWrapper> rangeList = responseHolder.getMergeCells();
        if (rangeList != null && !rangeList.isEmpty()) {
            Iterator itr = rangeList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONObject sheetJson, mergeJson, mergeAcrossJson;
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(10))) {
                    mergeJson = sheetJson.getJSONObject(Integer.toString(10));
                } else {
                    mergeJson = new JSONObject();
                }

                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(203))) {
                    mergeAcrossJson = sheetJson.getJSONObject(Integer.toString(203));
                } else {
                    mergeAcrossJson = new JSONObject();
                }

                if (expression.getOperationType() == OperationType.GENERATE_LIST) {
                    Map<String, JSONArray> mergeMap = ResponseUtils.getMergeCellsList(sheet, expression.getstartRow(), expression.getstartCol(), expression.getEndRow(), expression.getEndCol());
                    JSONArray mergeArray;
                    // A missing map key falls back to an empty array, so the isEmpty checks below
                    // need no null handling.
                    if (!mergeMap.isEmpty() && mergeMap.containsKey("mergeCellAry")) {
                        mergeArray = mergeMap.get("mergeCellAry");
                    } else {
                        mergeArray = new JSONArray();
                    }
                    JSONArray mergeAcrossArray;
                    if (!mergeMap.isEmpty() && mergeMap.containsKey("mergeAcrossAry")) {
                        mergeAcrossArray = mergeMap.get("mergeAcrossAry");
                    } else {
                        mergeAcrossArray = new JSONArray();
                    }

                    // Skipping empty arrays keeps key 76 absent when the area holds no merges of
                    // that kind. That in turn can leave the whole section unattached below.
                    if (!mergeArray.isEmpty()) {
                        mergeJson.put(Integer.toString(76), mergeArray);
                    }

                    if (!mergeAcrossArray.isEmpty()) {
                        mergeAcrossJson.put(Integer.toString(76), mergeAcrossArray);
                    }

                } else if (expression.getOperationType() == OperationType.MERGE) {
                    Map<String, JSONArray> mergeMap = ResponseUtils.getMergeCellsList(sheet, expression.getstartRow(), expression.getstartCol(), expression.getEndRow(), expression.getEndCol());
                    JSONArray newMergeArray;
                    if (!mergeMap.isEmpty() && mergeMap.containsKey("mergeCellAry")) {
                        newMergeArray = mergeMap.get("mergeCellAry");
                    } else {
                        newMergeArray = new JSONArray();
                    }
                    JSONArray existingMerge;
                    if (!mergeJson.isEmpty() && mergeJson.has(Integer.toString(45))) {
                        existingMerge = mergeJson.getJSONArray(Integer.toString(45));
                    } else {
                        existingMerge = new JSONArray();
                    }

                    // mergeJsonArrays appends into the existing key 45 array, so repeated MERGE
                    // wrappers for one sheet accumulate. For example, an existing [[0,0,1,1]] and
                    // a new [[5,2,6,3]] become [[0,0,1,1],[5,2,6,3]].
                    JSONArray finalMergeArray = mergeJsonArrays(newMergeArray, existingMerge);
                    JSONArray newMergeAcrossArray;
                    if (!mergeMap.isEmpty() && mergeMap.containsKey("mergeAcrossAry")) {
                        newMergeAcrossArray = mergeMap.get("mergeAcrossAry");
                    } else {
                        newMergeAcrossArray = new JSONArray();
                    }
                    JSONArray existingMergeAcross;
                    if (!mergeAcrossJson.isEmpty() && mergeAcrossJson.has(Integer.toString(45))) {
                        existingMergeAcross = mergeAcrossJson.getJSONArray(Integer.toString(45));
                    } else {
                        existingMergeAcross = new JSONArray();
                    }

                    JSONArray finalMergeAcrossArray = mergeJsonArrays(newMergeAcrossArray, existingMergeAcross);
                    // This tests the new array, not the merged one. When this wrapper found no
                    // merges, key 45 keeps its earlier value, which mergeJsonArrays returned
                    // unchanged anyway.
                    if (!newMergeArray.isEmpty()) {
                        mergeJson.put(Integer.toString(45), finalMergeArray);
                    }

                    if (!newMergeAcrossArray.isEmpty()) {
                        mergeAcrossJson.put(Integer.toString(45), finalMergeAcrossArray);
                    }

                } else if (expression.getOperationType() == OperationType.MERGE_SPLIT) {
                    // A split reports the wrapper's requested bounds directly instead of querying
                    // the sheet. The bounds are wrapped as one entry so they can be appended to
                    // the list of earlier splits.
                    JSONArray newMergeArray = new JSONArray();
                    JSONArray range = new JSONArray();
                    range.put(0, expression.getstartRow());
                    range.put(1, expression.getstartCol());
                    range.put(2, expression.getEndRow());
                    range.put(3, expression.getEndCol());
                    newMergeArray.put(range);

                    JSONArray existingSplit;
                    if (!mergeJson.isEmpty() && mergeJson.has(Integer.toString(47))) {
                        existingSplit = mergeJson.getJSONArray(Integer.toString(47));
                    } else {
                        existingSplit = new JSONArray();
                    }
                    // newMergeArray always holds one range, so the merged array is never empty and
                    // key 47 is always written for MERGE_SPLIT.
                    JSONArray finalArray = mergeJsonArrays(newMergeArray, existingSplit);
                    mergeJson.put(Integer.toString(47), finalArray);
                }
                // Either section may be absent while the other is present; the sheet entry is
                // written back in every case.
                if (!mergeJson.isEmpty()) {
                    sheetJson.put(Integer.toString(10), mergeJson);
                }

                if (!mergeAcrossJson.isEmpty()) {
                    sheetJson.put(Integer.toString(203), mergeAcrossJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * For each wrapper, fetches header details for rows startRow to endRow from the sheet and
     * files them under key 31 by operation: ADD at key 76, MODIFY at key 83 and INSERT at key 48,
     * each appended to any earlier array. DELETE ignores the fetched details and appends a
     * [startRow, count] pair to key 49. Key 31 is attached even when no branch matched.
     */
    private void updateRowHeaders() {
        List<RangeWrapper> rowHeaderList = responseHolder.getRowHeaderRanges();
        if (rowHeaderList != null && !rowHeaderList.isEmpty()) {
            JSONObject sheetJson, rowHeaderJson;
            Iterator itr = rowHeaderList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                // The details are fetched before the operation check, so a DELETE wrapper still
                // triggers this lookup even though its result is not used.
                JSONArray rowHeaderRow = ResponseUtils.getRowHeadDetails(sheet, expression.getstartRow(), expression.getEndRow());
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(31))) {
                    rowHeaderJson = sheetJson.getJSONObject(Integer.toString(31));
                } else {
                    rowHeaderJson = new JSONObject();
                }
                if (expression.getOperationType() == OperationType.ADD) {
                    JSONArray existingArray;
                    if (!rowHeaderJson.isEmpty() && rowHeaderJson.has(Integer.toString(76))) {
                        existingArray = rowHeaderJson.getJSONArray(Integer.toString(76));
                    } else {
                        existingArray = new JSONArray();
                    }
                    JSONArray rowArray = mergeJsonArrays(rowHeaderRow, existingArray);
                    rowHeaderJson.put(Integer.toString(76), rowArray);
                } else if (expression.getOperationType() == OperationType.MODIFY) {
                    JSONArray existingArray;
                    if (!rowHeaderJson.isEmpty() && rowHeaderJson.has(Integer.toString(83))) {
                        existingArray = rowHeaderJson.getJSONArray(Integer.toString(83));
                    } else {
                        existingArray = new JSONArray();
                    }
                    JSONArray rowArray = mergeJsonArrays(rowHeaderRow, existingArray);
                    rowHeaderJson.put(Integer.toString(83), rowArray);
                } else if (expression.getOperationType() == OperationType.INSERT) {
                    JSONArray existingArray;
                    if (!rowHeaderJson.isEmpty() && rowHeaderJson.has(Integer.toString(48))) {
                        existingArray = rowHeaderJson.getJSONArray(Integer.toString(48));
                    } else {
                        existingArray = new JSONArray();
                    }
                    JSONArray rowArray = mergeJsonArrays(rowHeaderRow, existingArray);
                    rowHeaderJson.put(Integer.toString(48), rowArray);
                } else if (expression.getOperationType() == OperationType.DELETE) {
                    JSONArray existingDeleteDetail;
                    if (!rowHeaderJson.isEmpty() && rowHeaderJson.has(Integer.toString(49))) {
                        existingDeleteDetail = rowHeaderJson.getJSONArray(Integer.toString(49));
                    } else {
                        existingDeleteDetail = new JSONArray();
                    }
                    JSONArray rowArray = new JSONArray();
                    JSONArray deleteDetail = new JSONArray();
                    deleteDetail.put(expression.getstartRow());
                    // The count includes both ends. Deleting rows 4 to 6 gives the pair [4, 3],
                    // and deleting a single row 9 gives [9, 1].
                    deleteDetail.put((expression.getEndRow() - expression.getstartRow()) + 1);
                    rowArray.put(deleteDetail);
                    JSONArray finalArray = mergeJsonArrays(rowArray, existingDeleteDetail);
                    rowHeaderJson.put(Integer.toString(49), finalArray);
                }
                sheetJson.put(Integer.toString(31), rowHeaderJson);
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Builds key 11 per sheet from the live sheet state over the wrapper's row span. GENERATE_LIST
     * appends the hidden rows to key 76, ADD appends the hidden rows within the range to key 45,
     * and REMOVE appends the unhidden rows to key 47. actionCode is declared outside the loop but
     * reassigned for each wrapper, so no value carries over.
     */
    private void updateHiddenRows() {

        List<RangeWrapper> hiddenRows = responseHolder.getHiddenRows();
        if (hiddenRows != null && !hiddenRows.isEmpty()) {
            JSONObject sheetJson, hiddenRowJson;
            OperationType actionCode = null;
            Iterator itr = hiddenRows.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                actionCode = expression.getOperationType();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }

                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(11))) {
                    hiddenRowJson = sheetJson.getJSONObject(Integer.toString(11));
                } else {
                    hiddenRowJson = new JSONObject();
                }

                if (actionCode == OperationType.GENERATE_LIST) {
                    JSONArray existingHidden;
                    if (!hiddenRowJson.isEmpty() && hiddenRowJson.has(Integer.toString(76))) {
                        existingHidden = hiddenRowJson.getJSONArray(Integer.toString(76));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenRowArray = ResponseUtils.getHiddenRows(sheet, expression.getstartRow(), expression.getEndRow());
                    JSONArray finalArray = mergeJsonArrays(hiddenRowArray, existingHidden);
                    // Unlike the ADD and REMOVE branches, this checks the freshly fetched rows
                    // rather than the merged result. Either way, an empty fetch leaves an existing
                    // key 76 array as it was, because mergeJsonArrays then returns that same
                    // array.
                    if (!hiddenRowArray.isEmpty()) {
                        hiddenRowJson.put(Integer.toString(76), finalArray);
                    }
                } else if (actionCode == OperationType.ADD) {
                    JSONArray existingHidden;
                    if (!hiddenRowJson.isEmpty() && hiddenRowJson.has(Integer.toString(45))) {
                        existingHidden = hiddenRowJson.getJSONArray(Integer.toString(45));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenRowArray = ResponseUtils.getHiddenRowsWithingRange(sheet, expression.getstartRow(), expression.getEndRow());
                    JSONArray finalArray = mergeJsonArrays(hiddenRowArray, existingHidden);
                    if (!finalArray.isEmpty()) {
                        hiddenRowJson.put(Integer.toString(45), finalArray);
                    }
                } else if (actionCode == OperationType.REMOVE) {
                    JSONArray existingHidden;
                    if (!hiddenRowJson.isEmpty() && hiddenRowJson.has(Integer.toString(47))) {
                        existingHidden = hiddenRowJson.getJSONArray(Integer.toString(47));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenRowArray = ResponseUtils.getUnHiddenRows(sheet, expression.getstartRow(), expression.getEndRow());
                    JSONArray finalArray = mergeJsonArrays(hiddenRowArray, existingHidden);
                    if (!finalArray.isEmpty()) {
                        hiddenRowJson.put(Integer.toString(47), finalArray);
                    }
                }
                // A sheet whose branches produced nothing gets no key 11, but its entry is still
                // put back into responseJson.
                if (!hiddenRowJson.isEmpty()) {
                    sheetJson.put(Integer.toString(11), hiddenRowJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Column counterpart of updateRowHeaders, under key 32 with the same operation keys: ADD at
     * 76, MODIFY at 83, INSERT at 48, and DELETE as a [startCol, count] pair at 49.
     * existingHeaderArray is shared across branches and iterations, but each branch assigns it
     * before reading it.
     */
    private void updateColHeaders() {
        List<RangeWrapper> colHeaderList = responseHolder.getColumnHeaderRanges();
        if (colHeaderList != null && !colHeaderList.isEmpty()) {
            JSONObject sheetJson, colHeaderJson;
            JSONArray existingHeaderArray;
            Iterator itr = colHeaderList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONArray colHeaderRow = ResponseUtils.getColHeadDetails(sheet, expression.getstartCol(), expression.getEndCol());
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(32))) {
                    colHeaderJson = sheetJson.getJSONObject(Integer.toString(32));
                } else {
                    colHeaderJson = new JSONObject();
                }
                if (expression.getOperationType() == OperationType.ADD) {
                    if (!colHeaderJson.isEmpty() && colHeaderJson.has(Integer.toString(76))) {
                        existingHeaderArray = colHeaderJson.getJSONArray(Integer.toString(76));
                    } else {
                        existingHeaderArray = new JSONArray();
                    }
                    JSONArray colArray = mergeJsonArrays(colHeaderRow, existingHeaderArray);
                    colHeaderJson.put(Integer.toString(76), colArray);
                } else if (expression.getOperationType() == OperationType.MODIFY) {
                    if (!colHeaderJson.isEmpty() && colHeaderJson.has(Integer.toString(83))) {
                        existingHeaderArray = colHeaderJson.getJSONArray(Integer.toString(83));
                    } else {
                        existingHeaderArray = new JSONArray();
                    }
                    JSONArray colArray = mergeJsonArrays(colHeaderRow, existingHeaderArray);
                    colHeaderJson.put(Integer.toString(83), colArray);
                } else if (expression.getOperationType() == OperationType.INSERT) {
                    if (!colHeaderJson.isEmpty() && colHeaderJson.has(Integer.toString(48))) {
                        existingHeaderArray = colHeaderJson.getJSONArray(Integer.toString(48));
                    } else {
                        existingHeaderArray = new JSONArray();
                    }
                    JSONArray colArray = mergeJsonArrays(colHeaderRow, existingHeaderArray);
                    colHeaderJson.put(Integer.toString(48), colArray);
                } else if (expression.getOperationType() == OperationType.DELETE) {
                    JSONArray existingDeleteDetail;
                    if (!colHeaderJson.isEmpty() && colHeaderJson.has(Integer.toString(49))) {
                        existingDeleteDetail = colHeaderJson.getJSONArray(Integer.toString(49));
                    } else {
                        existingDeleteDetail = new JSONArray();
                    }
                    JSONArray colArray = new JSONArray();
                    JSONArray deleteDetail = new JSONArray();
                    deleteDetail.put(expression.getstartCol());
                    // The count includes both ends. Deleting columns 2 to 2 gives [2, 1], and
                    // deleting columns 3 to 7 gives [3, 5].
                    deleteDetail.put((expression.getEndCol() - expression.getstartCol()) + 1);
                    colArray.put(deleteDetail);
                    JSONArray finalArray = mergeJsonArrays(colArray, existingDeleteDetail);
                    colHeaderJson.put(Integer.toString(49), finalArray);
                }
                sheetJson.put(Integer.toString(32), colHeaderJson);
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Column counterpart of updateHiddenRows under key 12. GENERATE_LIST appends the hidden
     * columns in the span to key 76, ADD appends the hidden columns within the range to key 45,
     * and REMOVE appends column header details for the span to key 47. Each array is written only
     * when there is something in it.
     */
    private void updateHiddenColumns() {

        List<RangeWrapper> hiddenColumns = responseHolder.getHiddenColumns();
        if (hiddenColumns != null && !hiddenColumns.isEmpty()) {
            JSONObject sheetJson, hiddenColJson;
            OperationType actionCode = null;
            Iterator itr = hiddenColumns.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                actionCode = expression.getOperationType();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }

                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(12))) {
                    hiddenColJson = sheetJson.getJSONObject(Integer.toString(12));
                } else {
                    hiddenColJson = new JSONObject();
                }

                if (actionCode == OperationType.GENERATE_LIST) {
                    JSONArray existingHidden;
                    if (!hiddenColJson.isEmpty() && hiddenColJson.has(Integer.toString(76))) {
                        existingHidden = hiddenColJson.getJSONArray(Integer.toString(76));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenColArray = ResponseUtils.getHiddenColumns(sheet, expression.getstartCol(), expression.getEndCol());
                    JSONArray finalArray = mergeJsonArrays(hiddenColArray, existingHidden);

                    if (!hiddenColArray.isEmpty()) {
                        hiddenColJson.put(Integer.toString(76), finalArray);
                    }
                } else if (actionCode == OperationType.ADD) {
                    JSONArray existingHidden;
                    if (!hiddenColJson.isEmpty() && hiddenColJson.has(Integer.toString(45))) {
                        existingHidden = hiddenColJson.getJSONArray(Integer.toString(45));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenColArray = ResponseUtils.getHiddenColumnsWithinRange(sheet, expression.getstartCol(), expression.getEndCol());
                    JSONArray finalArray = mergeJsonArrays(hiddenColArray, existingHidden);
                    if (!finalArray.isEmpty()) {
                        hiddenColJson.put(Integer.toString(45), finalArray);
                    }
                } else if (actionCode == OperationType.REMOVE) {
                    JSONArray existingHidden;
                    if (!hiddenColJson.isEmpty() && hiddenColJson.has(Integer.toString(47))) {
                        existingHidden = hiddenColJson.getJSONArray(Integer.toString(47));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray hiddenColArray = ResponseUtils.getColHeadDetails(sheet, expression.getstartCol(), expression.getEndCol());
                    JSONArray finalArray = mergeJsonArrays(hiddenColArray, existingHidden);
                    if (!finalArray.isEmpty()) {
                        hiddenColJson.put(Integer.toString(47), finalArray);
                    }
                }
                if (!hiddenColJson.isEmpty()) {
                    sheetJson.put(Integer.toString(12), hiddenColJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Writes each freeze wrapper's end row and end column positions as a two-element array under
     * key 13, at key 76 for GENERATE_LIST and key 46 for every other operation. A later wrapper
     * for the same sheet and key overwrites the earlier one. Only a null list is skipped; an empty
     * list simply runs the loop zero times.
     */
    private void updateFreezePanes() {

        List<FreezeWrapper> freezeList = responseHolder.getFreezePanes();
        if (freezeList != null) {
            Iterator itr = freezeList.iterator();
            while (itr.hasNext()) {
                FreezeWrapper freezePaneBean = (FreezeWrapper) itr.next();
                // The default key 46 applies to every operation type other than GENERATE_LIST.
                int freezePaneKey = 46;
                if (freezePaneBean.getOperationType() == OperationType.GENERATE_LIST) {
                    freezePaneKey = 76;
                }
                JSONObject sheetJson, freezPaneJson;
                if (responseJson.has(freezePaneBean.getAssociatedSheetName())) {
                    sheetJson = responseJson.getJSONObject(freezePaneBean.getAssociatedSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(13))) {
                    freezPaneJson = sheetJson.getJSONObject(Integer.toString(13));
                } else {
                    freezPaneJson = new JSONObject();
                }
                JSONArray freezeArray = new JSONArray();
                // The positions are stored exactly as the wrapper returns them. For example, rows
                // frozen through 2 and columns through 1 give [2, 1].
                freezeArray.put(0, freezePaneBean.getFreezedRowPosEnd());
                freezeArray.put(1, freezePaneBean.getFreezedColPosEnd());
                freezPaneJson.put(Integer.toString(freezePaneKey), freezeArray);
                // The put just above makes freezPaneJson non-empty, so this check always passes.
                if (!freezPaneJson.isEmpty()) {
                    sheetJson.put(Integer.toString(13), freezPaneJson);
                }
                responseJson.put(freezePaneBean.getAssociatedSheetName(), sheetJson);
            }
        }
    }

    /**
     * Appends the elements of newJsonArray onto existingJsonArray in place and returns that same
     * array, so a section already stored in the sheet entry is updated directly. When one side is
     * empty, the other array object itself is returned without copying. An empty new array leaves
     * the existing one untouched; an empty existing array means the caller stores the array it
     * passed in. For example, new [a, b] and existing [c] return the existing array, now [c, a,
     * b].
     */
    private JSONArray mergeJsonArrays(JSONArray newJsonArray, JSONArray existingJsonArray) {
        if (newJsonArray.isEmpty()) {
            return existingJsonArray;
        }
        if (existingJsonArray.isEmpty()) {
            return newJsonArray;
        }
        for (int i = 0; i < newJsonArray.length(); i++) {
            existingJsonArray.put(newJsonArray.get(i));
        }
        return existingJsonArray;
    }

    /**
     * For each sheet, puts the faulty cell set as an array under key 85 of key 84 inside the key
     * 78 object, reusing the 78 and 84 objects if they exist. The element order follows HashSet
     * iteration, which is unspecified. Each call replaces key 85 entirely rather than appending.
     */
    private void updateFaultyCells(HashMap<String, HashSet<Long>> faultyCells) {

        for (String assocSheetName : faultyCells.keySet()) {
            JSONObject sheetJson, metaJson, keyValueJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            if (sheetJson.has(Integer.toString(78))) {
                metaJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                metaJson = new JSONObject();
            }
            HashSet<Long> cellsList = faultyCells.get(assocSheetName);
            if (metaJson.has(Integer.toString(84))) {
                keyValueJson = metaJson.getJSONObject(Integer.toString(84));
            } else {
                keyValueJson = new JSONObject();
            }
            keyValueJson.put(Integer.toString(85), JSONArray.fromCollection(cellsList));
            metaJson.put(Integer.toString(84), keyValueJson);
            sheetJson.put(Integer.toString(78), metaJson);
            responseJson.put(assocSheetName, sheetJson);
        }

    }

    /**
     * Puts each sheet's faulty range array at key 86 of the same key 84 object that holds faulty
     * cells, so when both exist they share one object. It runs after updateFaultyCells, so the key
     * 84 object it finds may already hold key 85.
     */
    private void updateFaultyRanges(HashMap<String, JSONArray> faultyRanges) {

        for (String assocSheetName : faultyRanges.keySet()) {
            JSONObject sheetJson, commandsJson, metaJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            if (sheetJson.has(Integer.toString(78))) {
                commandsJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                commandsJson = new JSONObject();
            }

            if (commandsJson.has(Integer.toString(84))) {
                metaJson = commandsJson.getJSONObject(Integer.toString(84));
            } else {
                metaJson = new JSONObject();
            }
            metaJson.put(Integer.toString(86), faultyRanges.get(assocSheetName));
            commandsJson.put(Integer.toString(84), metaJson);
            sheetJson.put(Integer.toString(78), commandsJson);
            responseJson.put(assocSheetName, sheetJson);
        }
    }

    /**
     * Writes the active cell at key 37, the active ranges at key 42 and the persisted positions at
     * key 1 into a new object at key 41 of the active sheet's entry, replacing any earlier key 41.
     * The holder supplies one bean, so only one sheet receives active info per response.
     */
    private void updateActiveInfo() {
        ActiveInfoBean activeInfo = responseHolder.getActiveInfoBean();

        if (activeInfo != null) {
            JSONObject actvieInfoJson = new JSONObject();
            String associatedName = activeInfo.getActiveSheetName();
            actvieInfoJson.put(Integer.toString(37), activeInfo.getActiveCell());
            actvieInfoJson.put(Integer.toString(42), activeInfo.getActiveRanges());
            actvieInfoJson.put(Integer.toString(1), activeInfo.getPersistedPositions());
            JSONObject sheetJson;
            if (responseJson.has(associatedName)) {
                sheetJson = responseJson.getJSONObject(associatedName);
            } else {
                sheetJson = new JSONObject();
            }
            sheetJson.put(Integer.toString(41), actvieInfoJson);
            responseJson.put(associatedName, sheetJson);
        }
    }

    /**
     * Maps each wrapper's cell shift operation to a key inside the sheet's key 78 object:
     * insert-left to 99, insert-top to 98, delete-bottom to 100 and delete-right to 101, each
     * holding the wrapper's bounds. Any other operation leaves cellActionCode at -1 and writes
     * nothing, not even the sheet entry. A second wrapper with the same operation on one sheet
     * replaces the earlier bounds.
     */
    private void updateInsertDeleteCells() {
        List<RangeWrapper> insertDeletecellRangeWrapperList = responseHolder.getinsertDeleteCellRangeWrapper();
        if (insertDeletecellRangeWrapperList != null && !insertDeletecellRangeWrapperList.isEmpty()) {
            JSONObject sheetJson, commandsJson;
            Iterator itr = insertDeletecellRangeWrapperList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                String sheetName = expression.getSheetName();
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                if (sheetJson.has(Integer.toString(78))) {
                    commandsJson = sheetJson.getJSONObject(Integer.toString(78));
                } else {
                    commandsJson = new JSONObject();
                }
                OperationType actionCode = expression.getOperationType();
                int cellActionCode = -1;
                if (actionCode == OperationType.INSERT_CELL_LEFT) {
                    cellActionCode = 99;
                } else if (actionCode == OperationType.INSERT_CELL_TOP) {
                    cellActionCode = 98;
                } else if (actionCode == OperationType.DELETE_CELL_BOTTOM) {
                    cellActionCode = 100;
                } else if (actionCode == OperationType.DELETE_CELL_RIGHT) {
                    cellActionCode = 101;
                }
                if (cellActionCode != -1) {
                    JSONArray range = new JSONArray();
                    // Bounds in the order startRow, startCol, endRow, endCol. For example, a shift
                    // over rows 1 to 3 and columns 1 to 2 gives [1, 1, 3, 2].
                    range.put(0, expression.getstartRow());
                    range.put(1, expression.getstartCol());

                    range.put(2, expression.getEndRow());
                    range.put(3, expression.getEndCol());

                    commandsJson.put(Integer.toString(cellActionCode), range);
                    sheetJson.put(Integer.toString(78), commandsJson);

                    responseJson.put(sheetName, sheetJson);

                }
            }
        }
    }

    /**
     * Takes only the sheet name from the wrapper and reports the sheet's own form range at key 76
     * of key 28. It uses a new object, so any earlier key 28 is replaced. If the sheet has no form
     * range, nothing is written for it here.
     */
    private void updateFormRanges() {

        RangeWrapper rangeWrapper = responseHolder.getFormRanges();
        if (rangeWrapper != null) {
            String assocSheetName = rangeWrapper.getSheetName();
            Sheet sheet = workbook.getSheetByAssociatedName(assocSheetName);
            Range formRange = sheet.getFormRange();
            if (formRange != null) {
                JSONArray rangeArray = new JSONArray();
                JSONObject sheetJson;
                if (responseJson.has(assocSheetName)) {
                    sheetJson = responseJson.getJSONObject(assocSheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                rangeArray.put(0, formRange.getStartRowIndex());
                rangeArray.put(1, formRange.getStartColIndex());
                rangeArray.put(2, formRange.getEndRowIndex());
                rangeArray.put(3, formRange.getEndColIndex());
                JSONObject formRangeJson = new JSONObject();
                formRangeJson.put(Integer.toString(76), rangeArray);
                sheetJson.put(Integer.toString(28), formRangeJson);
                responseJson.put(assocSheetName, sheetJson);
            }
        }

    }

    /**
     * Makes two passes over per-sheet maps. The first pass turns each sheet's wrappers into
     * DataRange objects and asks ConditionalStyleResponse for the styles applied to them. It
     * stores that array at key 76 of a new key 224 object inside key 78, or stores the marker
     * "cfRespTimeoutError" at key 104 if the call throws its failure exception. The second pass
     * reads key 224 back, so faulty ranges computed by ResponseUtils land at key 86 under key 84
     * of the same key 224 object.
     */
    private void updateAppliedConditionalCellStyleToRanges() {
        Map<String, List<RangeWrapper>> cfRangeList = responseHolder.getCFRangeList();
        Map<String, List<RangeWrapper>> cfFaultyRangeList = responseHolder.getCFFaultyRangeList();
        if (cfRangeList != null && !cfRangeList.isEmpty()) {
            for (String assocSheetName : cfRangeList.keySet()) {
                List<RangeWrapper> rangeWrapperList = cfRangeList.get(assocSheetName);
                if (!rangeWrapperList.isEmpty()) {
                    Sheet sheet = workbook.getSheetByAssociatedName(assocSheetName);
                    JSONObject sheetJson, metaJson;
                    if (responseJson.has(assocSheetName)) {
                        sheetJson = responseJson.getJSONObject(assocSheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    if (sheetJson.has(Integer.toString(78))) {
                        metaJson = sheetJson.getJSONObject(Integer.toString(78));
                    } else {
                        metaJson = new JSONObject();
                    }

                    // The ranges are collected into a Set, so ranges that DataRange considers
                    // equal are passed to the style lookup only once.
                    Set<DataRange> ranges = new HashSet<DataRange>();
                    for (RangeWrapper rangeWrapper : rangeWrapperList) {
                        ranges.add(new DataRange(assocSheetName, rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol()));
                    }

                    // A new object per sheet means this pass replaces any earlier key 224 content
                    // for the sheet; only the second pass below reuses key 224.
                    JSONObject cfResponseobj = new JSONObject();
                    try {
                        JSONArray cellStyleMetaArray = ConditionalStyleResponse.getAppliedConditionalCellStylesToRanges(sheet, ranges);
                        if (!cellStyleMetaArray.isEmpty()) {
                            cfResponseobj.put(Integer.toString(76), cellStyleMetaArray);
                        }
                    } catch (ConditionalStyleResponse.ConditionalStyleResponseFailedException exception) {
                        cfResponseobj.put(Integer.toString(104), "cfRespTimeoutError");
                    }
                    // An empty style array with no exception leaves cfResponseobj empty, and in
                    // that case the sheet entry is not touched at all.
                    if (!cfResponseobj.isEmpty()) {
                        metaJson.put(Integer.toString(224), cfResponseobj);
                        sheetJson.put(Integer.toString(78), metaJson);
                        responseJson.put(assocSheetName, sheetJson);
                    }
                }
            }
        }
        // This pass runs even when the first map was null or empty, so faulty conditional-format
        // ranges can be reported on their own.
        if (cfFaultyRangeList != null && !cfFaultyRangeList.isEmpty()) {
            for (String assocSheetName : cfFaultyRangeList.keySet()) {
                List<RangeWrapper> rangeWrapperList = cfFaultyRangeList.get(assocSheetName);
                JSONObject sheetJson, metaJson, cfFaultyMetaJson;
                if (responseJson.has(assocSheetName)) {
                    sheetJson = responseJson.getJSONObject(assocSheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                if (sheetJson.has(Integer.toString(78))) {
                    metaJson = sheetJson.getJSONObject(Integer.toString(78));
                } else {
                    metaJson = new JSONObject();
                }
                if (metaJson.has(Integer.toString(224))) {
                    cfFaultyMetaJson = metaJson.getJSONObject(Integer.toString(224));
                } else {
                    cfFaultyMetaJson = new JSONObject();
                }
                Sheet sheet = workbook.getSheetByAssociatedName(assocSheetName);
                JSONArray rangeArray = ResponseUtils.getCFFaultyRanges(rangeWrapperList, sheet);
                // Nothing is written for a sheet when no faulty range comes back, including the
                // sheet entry itself.
                if (!rangeArray.isEmpty()) {
                    JSONObject faultyRangesObj = new JSONObject();
                    faultyRangesObj.put(Integer.toString(86), rangeArray);
                    cfFaultyMetaJson.put(Integer.toString(84), faultyRangesObj);
                    metaJson.put(Integer.toString(224), cfFaultyMetaJson);

                    sheetJson.put(Integer.toString(78), metaJson);
                    responseJson.put(assocSheetName, sheetJson);
                }
            }
        }

    }

    /**
     * For the single sheet named by the wrapper, reports the used row and column indexes at key 76
     * of key 113. It reports the last row and column indexes, each one less than the sheet's row
     * and column counts, at key 76 of key 206. Both use new objects that replace earlier ones. For
     * a sheet whose getRowNum is 1000 and getColNum is 256, key 206 holds [999, 255].
     */
    private void updateMaxUsedCells() {
        RangeWrapper rangeWrapper = responseHolder.getMaxUsedCells();
        if (rangeWrapper != null) {
            String assocSheetName = rangeWrapper.getSheetName();
            JSONObject sheetJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            Sheet sheet = workbook.getSheetByAssociatedName(assocSheetName);
            JSONArray usedCellsArray = new JSONArray();
            JSONArray maxCellsArray = new JSONArray();
            usedCellsArray.put(sheet.getUsedRowIndex());
            usedCellsArray.put(sheet.getUsedColumnIndex());

            maxCellsArray.put(sheet.getRowNum() - 1);
            maxCellsArray.put(sheet.getColNum() - 1);

            JSONObject usedCellsJson = new JSONObject();
            JSONObject maxCells = new JSONObject();

            usedCellsJson.put(Integer.toString(76), usedCellsArray);
            maxCells.put(Integer.toString(76), maxCellsArray);

            sheetJson.put(Integer.toString(113), usedCellsJson);
            sheetJson.put(Integer.toString(206), maxCells);

            responseJson.put(assocSheetName, sheetJson);

        }
    }

    /**
     * Copies the holder's faulty sheet names into faultySheetObj under key 21 as an array, in
     * HashSet iteration order. A null or empty set leaves the field null, which keeps the
     * sheetfaultylist key out of the result.
     */
    private void updateFaultySheets() {
        HashSet<String> sheetSet = responseHolder.getFaultySheets();
        if (sheetSet != null && !sheetSet.isEmpty()) {
            faultySheetObj = new JSONObject();
            faultySheetObj.put(Integer.toString(21), sheetSet.toArray());
        }
    }

    /**
     * Fetches column-level cell styles for the wrapper's column span and files them under key 69:
     * ADD appends them to key 76 and MODIFY appends them to key 46. For any other operation the
     * fetched styles are not used, but key 69 is still attached, possibly empty, because the put
     * below runs for every wrapper.
     */
    private void updateColumnLevelFormats() {
        List<RangeWrapper> columnFormatList = responseHolder.getColumnLevelFormats();
        if (columnFormatList != null && !columnFormatList.isEmpty()) {
            Iterator itr = columnFormatList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                JSONArray columnFormat = ResponseUtils.getColumnLevelCellStyles(sheet, expression.getstartCol(), expression.getEndCol());
                JSONObject sheetJson, columnFormatJson;
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(69))) {
                    columnFormatJson = sheetJson.getJSONObject(Integer.toString(69));
                } else {
                    columnFormatJson = new JSONObject();
                }
                if (expression.getOperationType() == OperationType.ADD) {
                    JSONArray existingArray;
                    if (!columnFormatJson.isEmpty() && columnFormatJson.has(Integer.toString(76))) {
                        existingArray = columnFormatJson.getJSONArray(Integer.toString(76));
                    } else {
                        existingArray = new JSONArray();
                    }
                    JSONArray colArray = mergeJsonArrays(columnFormat, existingArray);
                    columnFormatJson.put(Integer.toString(76), colArray);
                } else if (expression.getOperationType() == OperationType.MODIFY) {
                    JSONArray existingArray;
                    if (!columnFormatJson.isEmpty() && columnFormatJson.has(Integer.toString(46))) {
                        existingArray = columnFormatJson.getJSONArray(Integer.toString(46));
                    } else {
                        existingArray = new JSONArray();
                    }
                    JSONArray colArray = mergeJsonArrays(columnFormat, existingArray);
                    columnFormatJson.put(Integer.toString(46), colArray);
                }
                sheetJson.put(Integer.toString(69), columnFormatJson);
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * For each wrapper, records the pair [associated sheet name, the sheet's current
     * show-grid-lines flag] under key 117, at key 76 for HIDE_SHOW_GRID and key 46 for every other
     * operation. The flag is read from the sheet when the response is built, not from the wrapper.
     * A later wrapper for the same sheet and key overwrites an earlier one.
     */
    private void updateHideGrid() {
        List<HideGridWrapper> hidegridList = responseHolder.getHideGrid();
        if (hidegridList != null && !hidegridList.isEmpty()) {
            Iterator itr = hidegridList.iterator();
            while (itr.hasNext()) {
                HideGridWrapper hideGridBean = (HideGridWrapper) itr.next();
                JSONObject sheetJson, hideGridJson;
                if (responseJson.has(hideGridBean.getAssociatedSheetName())) {
                    sheetJson = responseJson.getJSONObject(hideGridBean.getAssociatedSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(117))) {
                    hideGridJson = sheetJson.getJSONObject(Integer.toString(117));
                } else {
                    hideGridJson = new JSONObject();
                }
                JSONArray hideGridArray = new JSONArray();
                Sheet sheet = workbook.getSheetByAssociatedName(hideGridBean.getAssociatedSheetName());
                boolean showGridLines = ActionUtil.isShowGridLines(sheet);
                hideGridArray.put(0, hideGridBean.getAssociatedSheetName());
                hideGridArray.put(1, showGridLines);
                int hideGridKey = 46;
                if (hideGridBean.getOperationType() == OperationType.HIDE_SHOW_GRID) {
                    hideGridKey = 76;
                }
                hideGridJson.put(Integer.toString(hideGridKey), hideGridArray);
                // The put just above makes hideGridJson non-empty, so this check always passes.
                if (!hideGridJson.isEmpty()) {
                    sheetJson.put(Integer.toString(117), hideGridJson);
                }
                responseJson.put(hideGridBean.getAssociatedSheetName(), sheetJson);
            }
        }
    }

    /**
     * Builds key 135 per sheet. GENERATE_LIST lists the checkbox ranges that RangeUtil finds
     * within the wrapper's bounds at key 76, replacing any earlier list. MODIFY appends those
     * ranges to key 46 and ADD appends them to key 45. REMOVE appends the wrapper's own bounds to
     * key 47 without consulting the sheet. Every range is written as [startRow, startCol, endRow,
     * endCol].
     */
    private void updateCheckBoxRanges() {

        List<RangeWrapper> rangeList = responseHolder.getCheckBoxRanges();
        if (rangeList != null && !rangeList.isEmpty()) {
            JSONObject sheetJson, checkboxRangesJson;
            OperationType actionCode = null;
            Iterator itr = rangeList.iterator();
            while (itr.hasNext()) {
                RangeWrapper expression = (RangeWrapper) itr.next();
                actionCode = expression.getOperationType();
                Sheet sheet = workbook.getSheetByAssociatedName(expression.getSheetName());
                if (responseJson.has(expression.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(expression.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }

                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(135))) {
                    checkboxRangesJson = sheetJson.getJSONObject(Integer.toString(135));
                } else {
                    checkboxRangesJson = new JSONObject();
                }

                if (actionCode == OperationType.GENERATE_LIST) {
                    List<Range> checkBoxRanges = RangeUtil.getCheckboxRanges(sheet, expression.getstartRow(), expression.getstartCol(), expression.getEndRow(), expression.getEndCol());
                    JSONArray checkBoxArray = new JSONArray();
                    for (Range range : checkBoxRanges) {
                        JSONArray rangeArray = new JSONArray();
                        rangeArray.put(range.getStartRowIndex());
                        rangeArray.put(range.getStartColIndex());
                        rangeArray.put(range.getEndRowIndex());
                        rangeArray.put(range.getEndColIndex());
                        checkBoxArray.put(rangeArray);
                    }
                    // An area with no checkbox ranges leaves key 76 absent rather than empty.
                    if (!checkBoxArray.isEmpty()) {
                        checkboxRangesJson.put(Integer.toString(76), checkBoxArray);
                    }
                } else if (actionCode == OperationType.MODIFY) {
                    JSONArray existingHidden;
                    if (!checkboxRangesJson.isEmpty() && checkboxRangesJson.has(Integer.toString(46))) {
                        existingHidden = checkboxRangesJson.getJSONArray(Integer.toString(46));
                    } else {
                        existingHidden = new JSONArray();
                    }

                    List<Range> checkBoxRanges = RangeUtil.getCheckboxRanges(sheet, expression.getstartRow(), expression.getstartCol(), expression.getEndRow(), expression.getEndCol());
                    for (Range range : checkBoxRanges) {
                        JSONArray rangeArray = new JSONArray();
                        rangeArray.put(range.getStartRowIndex());
                        rangeArray.put(range.getStartColIndex());
                        rangeArray.put(range.getEndRowIndex());
                        rangeArray.put(range.getEndColIndex());
                        // Entries are appended straight into the stored array, so repeated MODIFY
                        // wrappers for one sheet accumulate in key 46.
                        existingHidden.put(rangeArray);
                    }
                    if (!existingHidden.isEmpty()) {
                        checkboxRangesJson.put(Integer.toString(46), existingHidden);
                    }

                } else if (actionCode == OperationType.ADD) {
                    JSONArray existingHidden;
                    if (!checkboxRangesJson.isEmpty() && checkboxRangesJson.has(Integer.toString(45))) {
                        existingHidden = checkboxRangesJson.getJSONArray(Integer.toString(45));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    List<Range> checkBoxRanges = RangeUtil.getCheckboxRanges(sheet, expression.getstartRow(), expression.getstartCol(), expression.getEndRow(), expression.getEndCol());
                    for (Range range : checkBoxRanges) {
                        JSONArray rangeArray = new JSONArray();
                        rangeArray.put(range.getStartRowIndex());
                        rangeArray.put(range.getStartColIndex());
                        rangeArray.put(range.getEndRowIndex());
                        rangeArray.put(range.getEndColIndex());
                        existingHidden.put(rangeArray);
                    }
                    if (!existingHidden.isEmpty()) {
                        checkboxRangesJson.put(Integer.toString(45), existingHidden);
                    }
                } else if (actionCode == OperationType.REMOVE) {
                    JSONArray existingHidden;
                    if (!checkboxRangesJson.isEmpty() && checkboxRangesJson.has(Integer.toString(47))) {
                        existingHidden = checkboxRangesJson.getJSONArray(Integer.toString(47));
                    } else {
                        existingHidden = new JSONArray();
                    }
                    JSONArray range = new JSONArray();
                    range.put(expression.getstartRow());
                    range.put(expression.getstartCol());
                    range.put(expression.getEndRow());
                    range.put(expression.getEndCol());
                    // Exactly one entry is added on each REMOVE, so key 47 is set even when the
                    // sheet has no checkboxes in that area.
                    existingHidden.put(range);
                    checkboxRangesJson.put(Integer.toString(47), existingHidden);

                }
                if (!checkboxRangesJson.isEmpty()) {
                    sheetJson.put(Integer.toString(135), checkboxRangesJson);
                }
                responseJson.put(expression.getSheetName(), sheetJson);
            }
        }
    }

    private void updateImageInfo() {
    }

    /**
     * Handles at most one SparklineBean and files the sheet's sparkline section under key 242.
     * Undo or redo writes metadata into finalJSON, GENERATE_LIST writes reload metadata straight
     * into responseJson, and any other operation replaces finalJSON with the object
     * SparklineResponse builds. Faulty sheets are reported through responseJson as well. When
     * values changed for a non-ADD operation, modified cells are listed at key 81 and qualifying
     * groups at key 245.
     */
    private void updateSparklineInfo() {
        JSONObject finalJSON = new JSONObject();
        SparklineBean sparklineBean = responseHolder.getSparklineBean();
        if (sparklineBean == null) {
            return;
        }
        // This collection is used with isEmpty below without a null check, so the bean has to
        // supply one, even if it is empty.
        Collection<Sheet> faultySheetSet = sparklineBean.getFaultySheetList();
        boolean isInvalidate = sparklineBean.isValueChanged();
        Sheet sheet = workbook.getSheetByAssociatedName(sparklineBean.getAssociatedSheetName());
        JSONObject sheetObject;
        // sheetObject is fetched before the helper calls and written back only at the end if it
        // holds anything. A sheet with no earlier entry and no sparkline output therefore gets no
        // empty object from this step.
        if (responseJson.has(sheet.getAssociatedName())) {
            sheetObject = responseJson.getJSONObject(sheet.getAssociatedName());
        } else {
            sheetObject = new JSONObject();
        }
        if (sparklineBean.isFromUndoRedo()) {
            SparklineResponse.putMetaForUndo(workbook, sparklineBean, finalJSON);
        } else {
            // Reload output goes straight into responseJson, so finalJSON stays empty for
            // GENERATE_LIST unless invalidation data is added below.
            if (sparklineBean.getOperationType() == OperationType.GENERATE_LIST) {
                SparklineResponse.putMetaForReload(workbook, responseJson, sheet);
            } else {
                finalJSON = SparklineResponse.getSparklineResponse(workbook, sparklineBean, responseJson);
            }
        }

        // Faulty sheets are reported through responseJson directly, not through this sheet's key
        // 242 section.
        if (!faultySheetSet.isEmpty()) {
            SparklineResponse.putMetaForFaulty(faultySheetSet, responseJson);
        }

        List<DataRange> modifiedCells = sparklineBean.getModifiedCells();

        // Invalidation data needs all three conditions: modified cells are present, the operation
        // is not ADD, and the bean's value-changed flag is set.
        if (modifiedCells != null && !modifiedCells.isEmpty() && sparklineBean.getOperationType() != OperationType.ADD) {
            if (isInvalidate == true) {
                JSONArray sparklineInvalidationCells = new JSONArray();
                for (DataRange modifiedCell : modifiedCells) {
                    JSONArray cell = new JSONArray();
                    JSONArray cellDetails = new JSONArray();
                    cellDetails.put(modifiedCell.getStartRowIndex());
                    cellDetails.put(modifiedCell.getStartColIndex());
                    cellDetails.put(modifiedCell.getAssociatedSheetName());
                    // Each cell is wrapped in its own one-element array. One modified cell at row
                    // 3, column 5 of a sheet asn therefore gives [[[3, 5, asn]]] at key 81.
                    cell.put(cellDetails);
                    sparklineInvalidationCells.put(cell);
                }
                if (!sparklineInvalidationCells.isEmpty()) {
                    finalJSON.put(Integer.toString(81), sparklineInvalidationCells);
                }

                // Scans every sparkline group of the sheet, not just groups touching the modified
                // cells. A group qualifies when either its vertical axis maximum or its minimum
                // setting is SAME.
                List<SparklinesGroup> sparklineList = sheet.getSparklinesGroupList();
                JSONArray sparklineArray = new JSONArray();
                for (SparklinesGroup sparklinesGroup : sparklineList) {
                    SparklinesGroup.SparklineProperties prop = sparklinesGroup.getSparklineProperties();
                    // only groups sharing a common vertical axis are reported
                    if (prop.getVerticalAxesMaximum() != SparklinesGroup.VerticalAxesValue.SAME && prop.getVerticalAxesMinimum() != SparklinesGroup.VerticalAxesValue.SAME) {
                        continue;
                    }
                    JSONArray sparklineInfo = new JSONArray();
                    // Only the first sparkline of each group is reported, together with the
                    // group's vertical axis minimum and maximum.
                    SparklinesGroup.Sparkline sparkline = sparklinesGroup.getSparklinesList().get(0);
                    if (sparkline != null) {
                        Range range = sparkline.getDestinationRange();
                        // The destination cell is packed as startRow * 256 + startCol, so row 3,
                        // column 5 gives 773. The packing stays one-to-one only while the column
                        // index is below 256.
                        sparklineInfo.put(range.getStartRowIndex() * 256 + range.getStartColIndex());
                        sparklineInfo.put(sparklinesGroup.getVerticalAxisMinimum());
                        sparklineInfo.put(sparklinesGroup.getVerticalAxisMaximum());
                        sparklineArray.put(sparklineInfo);
                    }
                }
                if (!sparklineArray.isEmpty()) {
                    finalJSON.put(Integer.toString(245), sparklineArray);
                }
            }
        }
        // Key 242 appears only when there is undo, non-reload or invalidation output.
        if (!finalJSON.isEmpty()) {
            sheetObject.put(Integer.toString(242), finalJSON);
        }
        if (!sheetObject.isEmpty()) {
            responseJson.put(sheet.getAssociatedName(), sheetObject);
        }
    }

    /**
     * For each non-null ChartBean, takes key 141 of its sheet and picks an array key from the
     * operation type: INSERT 48, MOVE 52, RESIZE 83, MODIFY 46, CHART_MODIFY 266, DELETE 49, EDIT
     * 202, UPDATE 265, PUBLISH 215, UNPUBLISH 262, RENAME 53, and GENERATE_LIST key 76 holding an
     * object. Existing arrays are reused so entries for one sheet accumulate. Key 141 and the
     * sheet entry are written only when the command list ends up non-empty.
     */
    private void updateChartInfo() {
        List<ChartBean> chartBeanList = responseHolder.getChartBean();
        if (chartBeanList != null && !chartBeanList.isEmpty()) {
            Iterator itr = chartBeanList.iterator();
            while (itr.hasNext()) {
                ChartBean chartBean = (ChartBean) itr.next();
                if (chartBean != null) {
                    String sheetName = chartBean.getSheetName();
                    String chartId = chartBean.getChartId();
                    int action = chartBean.getAction();
                    OperationType actionCode = chartBean.getOperationType();
                    JSONObject sheetJson;
                    if (responseJson.has(sheetName)) {
                        sheetJson = responseJson.getJSONObject(sheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                    String sheetId = sheet.getName();
                    int subAction = chartBean.getSubAction();
                    String srcAsn = chartBean.getValue();
                    JSONObject commandsList;
                    if (sheetJson.has(Integer.toString(141))) {
                        commandsList = sheetJson.getJSONObject(Integer.toString(141));
                    } else {
                        commandsList = new JSONObject();
                    }
                    String targetSheetName = chartBean.getTargetSheetName();
                    boolean isYAxis = chartBean.isYAxis();
                    if (actionCode == OperationType.GENERATE_LIST) {
                        JSONObject metaData = new JSONObject();

                        if (!metaData.isEmpty()) {
                            commandsList.put(Integer.toString(76), metaData);
                        }
                    } else if (actionCode == OperationType.INSERT) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(48))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(48));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(48), chartArray);
                        }
                    } else if (actionCode == OperationType.MOVE) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(52))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(52));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(52), chartArray);
                        }
                    } else if (actionCode == OperationType.RESIZE) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(83))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(83));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(83), chartArray);
                        }
                    } else if (actionCode == OperationType.MODIFY) {
                        JSONArray chartArray;
                        // MODIFY and CHART_MODIFY reuse an existing array only when it is
                        // non-empty; the other branches reuse whatever array is stored.
                        if (!commandsList.isEmpty() && commandsList.has(Integer.toString(46)) && !commandsList.getJSONArray(Integer.toString(46)).isEmpty()) {
                            chartArray = commandsList.getJSONArray(Integer.toString(46));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(46), chartArray);
                        }
                    } else if (actionCode == OperationType.CHART_MODIFY) {
                        JSONArray chartArray;
                        if (!commandsList.isEmpty() && commandsList.has(Integer.toString(266)) && !commandsList.getJSONArray(Integer.toString(266)).isEmpty()) {
                            chartArray = commandsList.getJSONArray(Integer.toString(266));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(266), chartArray);
                        }
                    } else if (actionCode == OperationType.DELETE) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(49))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(49));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            // A delete is reported as an object with the associated sheet name
                            // under "asn" and the chart id under "id", and several deletes on one
                            // sheet accumulate in key 49.
                            inst.put("asn", sheetName);
                            inst.put("id", chartId);
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(49), chartArray);
                        }
                    } else if (actionCode == OperationType.EDIT) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(202))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(202));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(202), chartArray);
                        }
                    } else if (actionCode == OperationType.UPDATE) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(265))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(265));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(265), chartArray);
                        }
                    } else if (actionCode == OperationType.PUBLISH) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(215))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(215));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(215), chartArray);
                        }
                    } else if (actionCode == OperationType.UNPUBLISH) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(262))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(262));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(262), chartArray);
                        }
                    } else if (actionCode == OperationType.RENAME) {
                        JSONArray chartArray;
                        if (commandsList.has(Integer.toString(53))) {
                            chartArray = commandsList.getJSONArray(Integer.toString(53));
                        } else {
                            chartArray = new JSONArray();
                        }
                        JSONObject inst = new JSONObject();
                        try {
                            if (!inst.isEmpty()) {
                                chartArray.put(inst);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (!chartArray.isEmpty()) {
                            commandsList.put(Integer.toString(53), chartArray);
                        }
                    }
                    if (!commandsList.isEmpty()) {
                        sheetJson.put(Integer.toString(141), commandsList);
                        responseJson.put(sheetName, sheetJson);
                    }
                }
            }
        }
    }

    /**
     * Appends each sheet's task ids, in list order, to the array at key 261 of key 254, keeping
     * ids that were added before. Duplicate ids are kept. Sheets with a null or empty id list are
     * skipped entirely and get no entry from this step.
     */
    private void updateZiaInfo() {
        Map<String, List<String>> ziaInfoList = responseHolder.getZiaInfoList();
        if (ziaInfoList != null && !ziaInfoList.isEmpty()) {
            Set<String> associatedSheetNames = ziaInfoList.keySet();
            for (String asn : associatedSheetNames) {
                List<String> taskIds = ziaInfoList.get(asn);
                if (taskIds != null && !taskIds.isEmpty()) {
                    JSONObject sheetJson;
                    if (responseJson.has(asn)) {
                        sheetJson = responseJson.getJSONObject(asn);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    JSONObject ziaResponseJson;
                    if (sheetJson.has(Integer.toString(254))) {
                        ziaResponseJson = sheetJson.getJSONObject(Integer.toString(254));
                    } else {
                        ziaResponseJson = new JSONObject();
                    }
                    JSONArray taskIdArray;
                    if (ziaResponseJson.has(Integer.toString(261))) {
                        taskIdArray = ziaResponseJson.getJSONArray(Integer.toString(261));
                    } else {
                        taskIdArray = new JSONArray();
                    }
                    Iterator<String> itr = taskIds.iterator();
                    while (itr.hasNext()) {
                        String taskid = itr.next();
                        taskIdArray.put(taskid);
                    }
                    ziaResponseJson.put(Integer.toString(261), taskIdArray);
                    sheetJson.put(Integer.toString(254), ziaResponseJson);
                    responseJson.put(asn, sheetJson);
                }
            }
        }
    }

    /**
     * Unlike the other steps this method is public, and it writes into the same responseJson that
     * getCreatedResponse returns. For each non-null ButtonBean it builds a fresh command object
     * for key 236. GENERATE_LIST lists every button in the sheet at key 76, INSERT or CLONE puts
     * the button's details at key 48, DELETE puts its id at key 49, EDIT or ASSIGNMACRO uses key
     * 46, MOVE key 52 and RESIZE key 83. Because the object is new for each bean, a later bean for
     * the same sheet that produces content replaces key 236.
     */
    public void updateButtonInfo() {
        List<ButtonBean> buttonBeanList = responseHolder.getButtonBeans();
        if (buttonBeanList != null && !buttonBeanList.isEmpty()) {
            Iterator itr = buttonBeanList.iterator();
            while (itr.hasNext()) {
                ButtonBean buttonBean = (ButtonBean) itr.next();
                if (buttonBean != null) {
                    String associatedSheetName = buttonBean.getSheetName();
                    JSONObject sheetJson;
                    if (responseJson.has(associatedSheetName)) {
                        sheetJson = responseJson.getJSONObject(associatedSheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);
                    JSONObject commandListObject = new JSONObject();
                    OperationType operationType = buttonBean.getOperationType();
                    if (operationType == OperationType.GENERATE_LIST) {
                        JSONArray allButtonsArray = ButtonUtils.getAllButtonDetailsInSheet(container, workbook, sheet);
                        if (!allButtonsArray.isEmpty()) {
                            commandListObject.put(Integer.toString(76), allButtonsArray);
                        }
                    } else if (operationType == OperationType.INSERT || operationType == OperationType.CLONE) {
                        String buttonId = buttonBean.getID();
                        JSONArray buttonDetails = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!buttonDetails.isEmpty()) {
                            commandListObject.put(Integer.toString(48), buttonDetails);
                        }
                    } else if (operationType == OperationType.DELETE) {
                        String buttonId = buttonBean.getID();
                        // A null id reports nothing. A delete sends only the id, while the other
                        // operations send button details read from the sheet.
                        if (buttonId != null) {
                            JSONArray buttonDeleteArray = new JSONArray();
                            buttonDeleteArray.put(buttonId);
                            commandListObject.put(Integer.toString(49), buttonDeleteArray);
                        }
                    } else if (operationType == OperationType.EDIT || operationType == OperationType.ASSIGNMACRO) {
                        String buttonId = buttonBean.getID();
                        JSONArray buttonDetails = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!buttonDetails.isEmpty()) {
                            commandListObject.put(Integer.toString(46), buttonDetails);
                        }
                    } else if (operationType == OperationType.MOVE) {
                        String buttonId = buttonBean.getID();
                        JSONArray buttonDetails = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!buttonDetails.isEmpty()) {
                            commandListObject.put(Integer.toString(52), buttonDetails);
                        }
                    } else if (operationType == OperationType.RESIZE) {
                        String buttonId = buttonBean.getID();
                        JSONArray buttonDetails = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!buttonDetails.isEmpty()) {
                            commandListObject.put(Integer.toString(83), buttonDetails);
                        }
                    }
                    if (!commandListObject.isEmpty()) {
                        sheetJson.put(Integer.toString(236), commandListObject);
                    }
                    // The sheet entry is put back even when no command was produced, so every
                    // non-null bean leaves at least an entry for its sheet.
                    responseJson.put(associatedSheetName, sheetJson);
                }
            }
        }
    }

    /**
     * Writes each listed sheet's current zoom value at key 73. The zoom setting is looked up by
     * the sheet's getName value, while the response is keyed by associated name.
     */
    private void updateSheetZoom() {
        List<SheetWrapper> setZoomList = responseHolder.getSheetZoomList();
        if (setZoomList != null && !setZoomList.isEmpty()) {
            Iterator itr = setZoomList.iterator();
            while (itr.hasNext()) {
                SheetWrapper setZoom = (SheetWrapper) itr.next();
                String associatedSheetName = setZoom.getAssociatedSheetName();
                Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);
                JSONObject sheetjson;
                if (responseJson.has(associatedSheetName)) {
                    sheetjson = responseJson.getJSONObject(associatedSheetName);
                } else {
                    sheetjson = new JSONObject();
                }
                // Read from the workbook settings when the response is built, so the value
                // reflects the latest zoom rather than anything stored in the wrapper.
                int zoomvales = workbook.getWorkbookSettings().getZoomValue(sheet.getName());
                sheetjson.put(Integer.toString(73), zoomvales);
                responseJson.put(associatedSheetName, sheetjson);
            }
        }
    }

    /**
     * Writes the string form of the sheet's view, as ActionUtil extracts it, at key 298. The value
     * is read from the sheet when the response is built, and the wrapper supplies only the sheet
     * name.
     */
    private void updateSheetView() {
        List<SheetWrapper> setViewList = responseHolder.getSheetViewList();
        if (setViewList != null && !setViewList.isEmpty()) {
            Iterator itr = setViewList.iterator();
            while (itr.hasNext()) {
                SheetWrapper setView = (SheetWrapper) itr.next();
                String associatedSheetName = setView.getAssociatedSheetName();
                Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);
                JSONObject sheetjson;
                if (responseJson.has(associatedSheetName)) {
                    sheetjson = responseJson.getJSONObject(associatedSheetName);
                } else {
                    sheetjson = new JSONObject();
                }
                String viewModeobj = ActionUtil.extractView(sheet).toString();
                sheetjson.put(Integer.toString(298), viewModeobj);
                responseJson.put(associatedSheetName, sheetjson);
            }
        }
    }

    private void updateDataCleaningInfo() {
    }

}
