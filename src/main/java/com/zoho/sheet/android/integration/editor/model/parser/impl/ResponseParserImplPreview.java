/*
 * Routes a decoded server response to two listeners: document-wide entries go to the response
 * listener and per-sheet entries go to the worksheet listener. parse casts the input to a
 * JSONObject and hands it to parseResponse. parseResponse looks up the block stored under the
 * request id given at construction, checks a fixed list of numeric string keys and forwards each
 * value it finds. The sheet-meta entry is walked by parseSheetMeta, which sends each sheet's
 * cell-meta entry on to parseCellMeta. Absent keys are skipped, but a present key holding the
 * wrong JSON type makes a getter or cast throw, and parse declares Exception so the failure
 * reaches the caller without the completion call.
 */
package com.zoho.sheet.android.integration.editor.model.parser.impl;

import com.zoho.sheet.android.integration.editor.model.parser.ResponseParserPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.ResponseListenerPreview;
import com.zoho.sheet.android.integration.editor.model.parser.listener.WorksheetListenerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsing reads the three fields set in the constructor and changes none of them.
 */
public class ResponseParserImplPreview implements ResponseParserPreview {

    private ResponseListenerPreview responseListener;
    private WorksheetListenerPreview worksheetListener;

    /**
     * Key used to pick one entry out of the object under key 23; if the response has key 23 but no
     * entry for this value, the lookup throws before any listener has been called.
     */
    private String rid;

    /**
     * Stores the references without checking them, so a null response listener shows up as a
     * NullPointerException at the latest in onComplete, and a null worksheet listener only once
     * sheet meta is present.
     */
    public ResponseParserImplPreview(ResponseListenerPreview responseListener, WorksheetListenerPreview worksheetListener, String rid){
        this.responseListener = responseListener;
        this.worksheetListener=worksheetListener;
        this.rid = rid;
    }

    /**
     * Expects result to be a JSONObject; any other type fails the cast with ClassCastException
     * before anything is logged. onComplete runs only if parseResponse returns normally, so a
     * thrown exception leaves the response listener without onCompleteUpdate.
     */
    @Override
    public void parse(Object result) throws Exception {
        JSONObject responseObj = (JSONObject) result;
        ZSLoggerPreview.LOGD("responseObj "," responseObj "+ responseObj);
        parseResponse(responseObj);
        onComplete();
    }
    private void onComplete(){
        responseListener.onCompleteUpdate();
    }
    /**
     * Listener calls follow the fixed sequence of checks below, so, for example, updateWorksheets
     * is called before any per-sheet meta from key 77 is forwarded. Every check except the key 138
     * one depends on key 23 being present.
     */
    private void parseResponse(JSONObject responseObj) throws Exception{
        if(responseObj.has(Integer.toString(23))){
            // Key 23 must map to an object and the entry under rid must be an object too; a
            // missing rid entry throws JSONException here.
            JSONObject ridObj = responseObj.getJSONObject(Integer.toString(23)).getJSONObject(rid);
            if(ridObj.has(Integer.toString(33))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","USERS_METAINFO  ");
                responseListener.updateUserInfo(ridObj.getJSONObject(Integer.toString(33)));
            }
            if(ridObj.has(Integer.toString(76))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","Docm Meta  ");
                JSONObject docinfo=ridObj.getJSONObject(Integer.toString(76));
                responseListener.updateDocumentMeta(docinfo);
            }
            // The object under key 3 is also consulted again by the key 246 block further down.
            if(ridObj.has(Integer.toString(3))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","ACTION IDENTIFIER ");
                responseListener.updateActionIdentifier(ridObj.getJSONObject(Integer.toString(3)));
            }
            if(ridObj.has(Integer.toString(41))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","DOC META ACTIVE_INFO  "+ridObj.getJSONObject(Integer.toString(41)));
                responseListener.updateActiveSheet(ridObj.getJSONObject(Integer.toString(41)));
            }
            // Keys 127 and 159 are read from the top-level response rather than from ridObj, yet
            // they are still only reached when key 23 exists.
            if(responseObj.has(Integer.toString(127))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","ACCESS_IDENTITY");
                String value = responseObj.getString(Integer.toString(127));
                responseListener.updateAccessIdentity(value);
            }
            if(responseObj.has(Integer.toString(159))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","DOC_POINTER");
                String value = responseObj.getString(Integer.toString(159));
                responseListener.updateDocId(value);
            }
            if(ridObj.has(Integer.toString(21))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","Worksheet is getting parsed");
                JSONObject worksheets = ridObj.getJSONObject(Integer.toString(21));
                responseListener.updateWorksheets(worksheets);
            }
            if(ridObj.has(Integer.toString(40))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","CELLSTYLES_DEFINITION  ");
                JSONObject cellStylesDef = ridObj.getJSONObject(Integer.toString(40));
                responseListener.updateCellStyleDefinition(cellStylesDef);
            }
            if(ridObj.has(Integer.toString(58))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","ROW_HEADERS_DEFINITION  "+ridObj.getJSONObject(Integer.toString(58)));
                JSONObject rowStylesDef = ridObj.getJSONObject(Integer.toString(58));
                responseListener.updateRowStylesDefinition(rowStylesDef);
            }
            if(ridObj.has(Integer.toString(59))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","COLUMN_HEADERS_DEFINITION  "+ridObj.getJSONObject(Integer.toString(59)));
                JSONObject columnStylesDef = ridObj.getJSONObject(Integer.toString(59));
                responseListener.updateColumnStyleDefinition(columnStylesDef);
            }
            if(ridObj.has(Integer.toString(103))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","PROTECTED_SHEETS  ");
                responseListener.updateProtectedSheets(ridObj.getJSONObject(Integer.toString(103)));
            }
            if(ridObj.has(Integer.toString(84))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","FAULTY  ");
                responseListener.updateFaultySheets(ridObj.getJSONObject(Integer.toString(84)));
            }
            // Sheet meta is expanded sheet by sheet into worksheet listener calls instead of being
            // passed on whole.
            if(ridObj.has(Integer.toString(77))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","SHEET_META  ");
                parseSheetMeta(ridObj.getJSONObject(Integer.toString(77)));
            }

            if(ridObj.has(Integer.toString(29))){
                ZSLoggerPreview.LOGV("ResponseParserImpl","PIVOT_RANGES");
                JSONObject pivot = ridObj.getJSONObject(Integer.toString(29));
                responseListener.updatePivotInfo(pivot);
            }

            if(ridObj.has(Integer.toString(16))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","NAMED_RANGE");
                JSONObject namedRanges = ridObj.getJSONObject(Integer.toString(16));
                responseListener.updateNamedRanges(namedRanges);
            }
            // Only the integer 1 yields true; 0, 2 or any other number gives false, and a value
            // that cannot be read as an int makes getInt throw.
            if(ridObj.has(Integer.toString(114))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","VERSION_REVERT");
                responseListener.updateRevertVersion(ridObj.getInt(Integer.toString(114))== 1);
            }

            // Same rule as above: 1 becomes true and any other int becomes false.
            if(ridObj.has(Integer.toString(115))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","CONTAINS OLE");
                responseListener.updateIsContainsOleObj(ridObj.getInt(Integer.toString(115))== 1);
            }
            if(ridObj.has(Integer.toString(27))){
                JSONObject locajeInfo = ridObj.getJSONObject(Integer.toString(27));
                responseListener.updateLocaleInfo(locajeInfo);
            }
            // Protection info: the client id and identifier are read but not applied
            if (ridObj.has(Integer.toString(246))) {
                SpreadsheetHolderPreview.getInstance().getRawClientId();
                if (ridObj.has(Integer.toString(3))) {
                    if (ridObj.getJSONObject(Integer.toString(3)).has(Integer.toString(97))) {
                        ridObj.getJSONObject(Integer.toString(3)).getString(Integer.toString(97));
                    }
                }

            }
        }
        // Checked outside the key 23 block, so a response carrying only key 138 still reaches
        // updateServerClip and then completes.
        if(responseObj.has(Integer.toString(138))){
            responseListener.updateServerClip(responseObj.getString(Integer.toString(138)));
        }
    }

    /**
     * Public, so a sheet-meta object can also be fed in directly. Each top-level key is taken as a
     * sheet index string and passed unchanged to every worksheet listener call for that sheet.
     * Each value must be a JSONObject or getJSONObject throws, which stops the loop and skips the
     * remaining sheets. Within one sheet the checks run in the fixed order below.
     */
    public void parseSheetMeta(JSONObject sheetMeta) throws Exception{
        Iterator<String> sheetMetaIterator = sheetMeta.keys();
        while (sheetMetaIterator.hasNext()) {
            String sheetIndex = sheetMetaIterator.next();
            JSONObject sheetsData = sheetMeta.getJSONObject(sheetIndex);
            if (sheetsData.has(Integer.toString(31))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  ROW_HEADERS   "+sheetsData.getJSONObject(Integer.toString(31)));
                worksheetListener.updateRowHeaders(sheetIndex,sheetsData.getJSONObject(Integer.toString(31)));
            }
            if (sheetsData.has(Integer.toString(32))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  COLUMN_HEADERS   ");
                worksheetListener.updateColumnHeaders(sheetIndex,sheetsData.getJSONObject(Integer.toString(32)));
            }
            if(sheetsData.has(Integer.toString(69))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  COLUMN_LEVEL_CELLSTYLES   ");
                worksheetListener.updateColumnLevelCellStyles(sheetIndex,sheetsData.getJSONObject(Integer.toString(69)));
            }
            if (sheetsData.has(Integer.toString(13))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  FREEZE_PANES   ");
                worksheetListener.updateFreezePanes(sheetIndex,sheetsData.getJSONObject(Integer.toString(13)));
            }
            if (sheetsData.has(Integer.toString(11))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  HIDDEN_ROWS   ");
                worksheetListener.updateHiddenRows(sheetIndex,sheetsData.getJSONObject(Integer.toString(11)));
            }
            if (sheetsData.has(Integer.toString(12))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  HIDDEN_COLS   ");
                worksheetListener.updateHiddenColumns(sheetIndex,sheetsData.getJSONObject(Integer.toString(12)));
            }
            if (sheetsData.has(Integer.toString(10))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  MERGE_RANGE   ");
                worksheetListener.updateMergeCells(sheetIndex,sheetsData.getJSONObject(Integer.toString(10)), false);
            }

            if (sheetsData.has(Integer.toString(203))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  MERGE_ACROSS   ");
                worksheetListener.updateMergeAcross(sheetIndex,sheetsData.getJSONObject(Integer.toString(203)));
            }

            if (sheetsData.has(Integer.toString(4))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  ARRAY_FORMULAS   ");
                worksheetListener.updateArrayFormulas(sheetIndex,sheetsData.getJSONObject(Integer.toString(4)));
            }
            if (sheetsData.has(Integer.toString(75))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  DATAVALIDATION   ");
                worksheetListener.updateDataValidation(sheetIndex,sheetsData.getJSONObject(Integer.toString(75)));
            }

            if (sheetsData.has(Integer.toString(74))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  CONDITIONALFORMAT   ");
                worksheetListener.updateConditionalFormat(sheetIndex,sheetsData.getJSONObject(Integer.toString(74)));
            }
            if (sheetsData.has(Integer.toString(102))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  PROTECTED_RANGES   ");
                worksheetListener.updateProtectedRanges(sheetIndex,sheetsData.getJSONObject(Integer.toString(102)));
            }
            if (sheetsData.has(Integer.toString(64))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  FILTER_DETAILS   "+sheetsData.getJSONArray(Integer.toString(64)));
                // Filter details arrive as an array, but only its first object is forwarded. An
                // empty array makes getJSONObject(0) throw, and any elements after the first are
                // ignored.
                JSONObject filterInfoJson = sheetsData.getJSONArray(Integer.toString(64)).getJSONObject(0);
                worksheetListener.updateFilterDetails(sheetIndex,filterInfoJson);
            }
            if (sheetsData.has(Integer.toString(28))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  FORM_RANGE   ");
                worksheetListener.updateFormRange(sheetIndex,sheetsData.getJSONObject(Integer.toString(28)));
            }
            if (sheetsData.has(Integer.toString(206))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  MAX_USED_CELLFORMAT   "+sheetsData.getString(Integer.toString(206)));
                worksheetListener.updateMaxUsedCellFormat(sheetIndex,sheetsData.getJSONObject(Integer.toString(206)));
            }
            if (sheetsData.has(Integer.toString(113))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," SHEET_META  MAX_USED_CELL   "+sheetsData.getString(Integer.toString(113)));
                worksheetListener.updateMaxUsedCell(sheetIndex,sheetsData.getJSONObject(Integer.toString(113)));
            }
            if (sheetsData.has(Integer.toString(78))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   ");
                parseCellMeta(sheetIndex, sheetsData.getJSONObject(Integer.toString(78)));
            }
            // Keys 1 and 42 are optional, but key 37 is read unconditionally, so an active-info
            // object without it throws JSONException after any persisted position and active range
            // have already been forwarded.
            if (sheetsData.has(Integer.toString(41))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl","SHEET_META  ActiveInfo ");
                ZSLoggerPreview.LOGD("ResponseParserImpl","Active Info " + sheetsData.getJSONObject(Integer.toString(41)).toString());
                JSONObject activeInfo = sheetsData.getJSONObject(Integer.toString(41));
                if (activeInfo.has(Integer.toString(1))) {
                    // The literal "1" is the same key as Integer.toString(1) used in the check
                    // above.
                    worksheetListener.updatePersistedPosition(sheetIndex, activeInfo.getJSONArray("1"));
                }

                if(activeInfo.has(Integer.toString(42))){
                    worksheetListener.updateActiveRange(sheetIndex,activeInfo.getJSONArray(Integer.toString(42)));
                }
               
                worksheetListener.updateActiveCell(sheetIndex,activeInfo.getJSONArray(Integer.toString(37)));
            }

            //checkBox ranges
            if (sheetsData.has(Integer.toString(135))) {
                ZSLoggerPreview.LOGD("ResponseParserImpl","parseSheetMeta CHECKBOX RANGES");
                worksheetListener.updateCheckBoxRanges(sheetIndex,sheetsData.getJSONObject(Integer.toString(135)));
            }
            //Hide grid
            if (sheetsData.has(Integer.toString(117))) {
                ZSLoggerPreview.LOGD("ResponseParserImpl","parseSheetMeta HIDE GRID");
                // A direct cast, so a value that is not an object throws ClassCastException rather
                // than JSONException.
                JSONObject gridMetaInfo = (JSONObject) sheetsData.get(Integer.toString(117));
                // At most one of keys 76, 45 and 46 is used, in that priority: if both 76 and 46
                // exist, only the 76 array is forwarded. Each array must hold a string at index 0
                // and a boolean at index 1. sheetIndex is not passed to this call; the string from
                // the array is the first argument instead.
                if (gridMetaInfo.has(Integer.toString(76))) {
                    JSONArray hideGrid = gridMetaInfo.getJSONArray(Integer.toString(76));
                    worksheetListener.updateGridlineVisibility(hideGrid.getString(0), hideGrid.getBoolean(1));
                } else if (gridMetaInfo.has(Integer.toString(45))) {
                    JSONArray hideGrid = gridMetaInfo.getJSONArray(Integer.toString(45));
                    worksheetListener.updateGridlineVisibility(hideGrid.getString(0), hideGrid.getBoolean(1));
                } else if (gridMetaInfo.has(Integer.toString(46))) {
                    JSONArray hideGrid = gridMetaInfo.getJSONArray(Integer.toString(46));
                    worksheetListener.updateGridlineVisibility(hideGrid.getString(0), hideGrid.getBoolean(1));
                }
            }
            //images and buttons
            if (sheetsData.has(Integer.toString(136)) || sheetsData.has(Integer.toString(236))) {
                JSONObject moveImageInfo = null;
                if (sheetsData.has(Integer.toString(136))) {
                    moveImageInfo = sheetsData.getJSONObject(Integer.toString(136));
                }
                JSONObject ranges = null;
                if (sheetsData.has(Integer.toString(236))) {
                    ranges = sheetsData.getJSONObject(Integer.toString(236));
                }
                ZSLoggerPreview.LOGD("ResponseParserImpl", "parseSheetMeta IMAGES AND BUTTONS " + moveImageInfo + " " + ranges);
                worksheetListener.updateImageAndButtonRanges(sheetIndex, moveImageInfo, ranges);
            }

            if(sheetsData.has(Integer.toString(141))){
                ZSLoggerPreview.LOGD("ResponseParserImpl","CHART DETAILSchartMetaInfo"+sheetsData.get(Integer.toString(141)));
                // Values here are read with get and then cast, so a wrong JSON type raises
                // ClassCastException. Each key below triggers its own listener call, and several
                // can fire for one sheet, in the order written.
                JSONObject chartMetaInfo = (JSONObject) sheetsData.get(Integer.toString(141));
                if(chartMetaInfo.has(Integer.toString(76))){
                    JSONObject chartInfo = (JSONObject) chartMetaInfo.get(Integer.toString(76));
                    worksheetListener.setChartInfo(sheetIndex,chartInfo);
                }
                if(chartMetaInfo.has(Integer.toString(48))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(48));
                    worksheetListener.insertChartInfo(sheetIndex,chartInfo);

                }
                // Key 83 takes precedence over key 49: when both are present only resizeChart runs
                // and the 49 array is ignored.
                if(chartMetaInfo.has(Integer.toString(83))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(83));
                    worksheetListener.resizeChart(sheetIndex,chartInfo);

                } else if(chartMetaInfo.has(Integer.toString(49))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(49));
                    worksheetListener.deleteChartInfo(sheetIndex,chartInfo);

                }
                if(chartMetaInfo.has(Integer.toString(52))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(52));
                    worksheetListener.moveChartInfo(sheetIndex,chartInfo);
                }
                // Keys 202 and 265 both go to editChartInfo and differ only in the boolean passed,
                // true for 202 and false for 265; when both exist, the 202 edit runs first and the
                // key 266 call runs between them.
                if(chartMetaInfo.has(Integer.toString(202))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(202));
                    worksheetListener.editChartInfo(sheetIndex,chartInfo,true);
                }
                if(chartMetaInfo.has(Integer.toString(266))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(266));
                    worksheetListener.modifyChartInfo(sheetIndex,chartInfo);
                }
                if(chartMetaInfo.has(Integer.toString(265))){
                    JSONArray chartInfo = (JSONArray) chartMetaInfo.get(Integer.toString(265));
                    worksheetListener.editChartInfo(sheetIndex,chartInfo,false);
                }
            }

        }
    }

    /**
     * Handles one sheet's cell-meta object in stages: faulty entries, applied conditional-style
     * metadata, cell data, then cell shifts. The style array found in the second stage is handed
     * to the cell-data call in the third, which is why it has to be read first.
     */
    private void parseCellMeta(String sheetIndex, JSONObject cellMeta) throws Exception{
        if (cellMeta.has(Integer.toString(84))) {
            ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   FAULTY "+"");
            JSONObject faultySheetsData = cellMeta.getJSONObject(Integer.toString(84));

            if (faultySheetsData.has(Integer.toString(85))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META  FAULTY  CELLS ");
                // The false flag marks plain cell faults; the same listener methods receive true
                // for faults found under the key 224 entry further down.
                worksheetListener.updateFaultyCells(sheetIndex,faultySheetsData.getJSONArray(Integer.toString(85)), false);
            }
            if (faultySheetsData.has(Integer.toString(86))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META  FAULTY  RANGES ");
                JSONArray ranges = faultySheetsData.getJSONArray(Integer.toString(86));
                // Each range is an array whose first four ints go, in order, to the
                // RangeImplPreview constructor; [2, 0, 5, 3] becomes new
                // RangeImplPreview<Integer>(2, 0, 5, 3). Extra elements are ignored and fewer than
                // four make getInt throw.
                for (int k = 0; k < ranges.length(); k++) {
                    JSONArray range = ranges.getJSONArray(k);
                    worksheetListener.updateFaultyRange(sheetIndex,new RangeImplPreview<Integer>(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3)), false);
                }
            }

        }
        // Starts as an empty array so updateCellData never receives null, and so the length check
        // further down skips updateAppliedCondStyleName when key 224 or its 76 entry is absent.
        JSONArray meta = new JSONArray();
        if (cellMeta.has(Integer.toString(224))) {
            ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   APPLIED_COND_STYLE_NAME "+cellMeta);
            JSONObject appliedStyleMeta = cellMeta.getJSONObject(Integer.toString(224));
            if (appliedStyleMeta.has(Integer.toString(76))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   APPLIED_COND_STYLE_NAME META<<<<< "+(JSONArray) appliedStyleMeta.get(Integer.toString(76)));
                meta = (JSONArray) appliedStyleMeta.get(Integer.toString(76));
            }if (appliedStyleMeta.has(Integer.toString(84))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," APPLIED_COND_STYLE_NAME FAULTY "+"");
                JSONObject faultySheetsData = appliedStyleMeta.getJSONObject(Integer.toString(84));
                if (faultySheetsData.has(Integer.toString(85))) {
                    ZSLoggerPreview.LOGV("ResponseParserImpl"," APPLIED_COND_STYLE_NAME  FAULTY  CELLS ");
                    worksheetListener.updateFaultyCells(sheetIndex,faultySheetsData.getJSONArray(Integer.toString(85)), true);
                }
                if (faultySheetsData.has(Integer.toString(86))) {
                    ZSLoggerPreview.LOGV("ResponseParserImpl"," APPLIED_COND_STYLE_NAME  FAULTY  RANGES ");
                    JSONArray ranges = faultySheetsData.getJSONArray(Integer.toString(86));
                    for (int k = 0; k < ranges.length(); k++) {
                        JSONArray range = ranges.getJSONArray(k);
                        worksheetListener.updateFaultyRange(sheetIndex,new RangeImplPreview<Integer>(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3)), true);
                    }
                }

            }
        }

        if (cellMeta.has(Integer.toString(76))) {
            JSONObject cellsData = cellMeta.getJSONObject(Integer.toString(76));

            // Key 92 is only logged; nothing is forwarded for it.
            if (cellsData.has(Integer.toString(92))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   DATA_HEADER ");
            }
            if (cellsData.has(Integer.toString(7))) {
                ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   ROW_DATA ");
                JSONArray rowData = cellsData.getJSONArray(Integer.toString(7));
                // Cell data is forwarded only when both key 7 (an array) and key 8 (an object) are
                // present; a row array without column data is dropped without any call.
                if (cellsData.has(Integer.toString(8))) {
                    ZSLoggerPreview.LOGV("ResponseParserImpl"," CELL_META   COLUMN_DATA ");
                    JSONObject columnData = cellsData.getJSONObject(Integer.toString(8));
                    // meta is either the style array read from key 224 or the empty array created
                    // above.
                    worksheetListener.updateCellData(sheetIndex,rowData, columnData, meta);
                }
            }
        }
        // Runs after updateCellData, so the listener receives the cell data before the separate
        // style-name update that carries the same array.
        if(meta.length()>0){
            worksheetListener.updateAppliedCondStyleName(sheetIndex, meta);
        }
        // Each shift key is checked and forwarded on its own, in the order 99, 98, 100, 101; key
        // 99 goes to shiftCellsRight, 98 to shiftCellsDown, 100 to shiftCellsUp and 101 to
        // shiftCellsLeft, each with the array unchanged.
        if (cellMeta.has(Integer.toString(99))) {
            ZSLoggerPreview.LOGD("ResponseParserImpl","parseCellMeta INSERT CELL LEFT");
            worksheetListener.shiftCellsRight(sheetIndex,cellMeta.getJSONArray(Integer.toString(99)));
        }
        if (cellMeta.has(Integer.toString(98))) {
            ZSLoggerPreview.LOGD("ResponseParserImpl","parseCellMeta INSERT CELL TOP");
            worksheetListener.shiftCellsDown(sheetIndex,cellMeta.getJSONArray(Integer.toString(98)));
        }
        if (cellMeta.has(Integer.toString(100))) {
            ZSLoggerPreview.LOGD("ResponseParserImpl","parseCellMeta DELETE CELL BOTTOM");
            worksheetListener.shiftCellsUp(sheetIndex,cellMeta.getJSONArray(Integer.toString(100)));
        }
        if (cellMeta.has(Integer.toString(101))) {
            ZSLoggerPreview.LOGD("ResponseParserImpl","parseCellMeta DELETE CELL RIGHT");
            worksheetListener.shiftCellsLeft(sheetIndex,cellMeta.getJSONArray(Integer.toString(101)));
        }
    }
}
