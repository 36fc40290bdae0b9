/*
 * Declares per-sheet callbacks. Every method takes the sheet name first, then the payload for one
 * feature of that sheet, such as headers, cell data, merges, filters or charts. The interface
 * holds no state and fixes no call order. It only sets the signatures and checked exceptions an
 * implementer must match.
 */
package com.zoho.sheet.android.integration.editor.model.parser.listener;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface WorksheetListenerPreview {

    void updateColumnHeaders(String sheetName, JSONObject columnHeader) throws Exception;

    void updateRowHeaders(String sheetName, JSONObject rowHeader) throws Exception;

    void updateHiddenColumns(String sheetName, JSONObject hiddenCols);

    void updateHiddenRows(String sheetName, JSONObject hiddenRows);

    /**
     * The isUpdate flag travels with the merge payload, and how it changes handling is left to
     * each implementation.
     */
    void updateMergeCells(String sheetName, JSONObject mergeCells, boolean isUpdate);

    void updateActiveCell(String sheetName,JSONArray activeCells) throws Exception;

    void updateActiveRange(String sheetName,JSONArray activeRanges) throws Exception;

    void updatePersistedPosition(String sheetName,JSONArray perPos) throws Exception;

    void updateProtectedRanges(String sheetName, JSONObject protectedRanges);

    void updateFreezePanes(String sheetName,JSONObject freezedPane) throws Exception;

    /**
     * Cell data arrives in three parts, which an implementation receives together in one call: an
     * array of cells, an object of cell details and an array of styles.
     */
    void updateCellData(String sheetName, JSONArray cellData, JSONObject cellObject , JSONArray cellStyles ) throws Exception;

    void updateGridlineVisibility(String sheetName,boolean gridLineVisibility);

    void updateMaxUsedCell(String sheetName, JSONObject maxUsedCell) throws JSONException;

    void updateMaxUsedCellFormat(String sheetName, JSONObject maxUsedCellFormat) throws JSONException;

    void updateImageAndButtonRanges(String sheetName, JSONObject imageRanges, JSONObject buttonRanges)throws JSONException;

    void updateDataValidation(String sheetName, JSONObject dataValidationJson);

    void updateCheckBoxRanges(String sheetName,JSONObject checkboxRange);

    /**
     * validity is a boxed Boolean here and in updateFaultyRange, so a caller may pass null and an
     * implementation has to decide how to treat it.
     */
    void updateFaultyCells(String sheetName,JSONArray faultyCells,Boolean validity) throws JSONException;

    /**
     * Unlike updateFaultyCells, this takes an already built RangePreview rather than JSON, so no
     * JSONException is declared.
     */
    void updateFaultyRange(String sheetName,RangePreview range,Boolean validity);

    void updateArrayFormulas(String sheetName, JSONObject arrayFormulas);

    void updateMergeAcross(String sheetName,JSONObject range);

    void updateFormRange(String sheetName, JSONObject range);

    void updateFilterDetails(String sheetName, JSONObject filterDetails);

    void updateColumnLevelCellStyles(String sheetName, JSONObject columnLevelCellStyles);

    void updateConditionalFormat(String sheetName, JSONObject conditionalFormat);

    /**
     * The four shift methods share one shape, differing only in direction: a JSONArray of ranges
     * and a possible JSONException.
     */
    void shiftCellsLeft(String sheetName, JSONArray ranges) throws JSONException;

    void shiftCellsRight(String sheetName, JSONArray ranges) throws JSONException;

    void shiftCellsUp(String sheetName, JSONArray ranges) throws JSONException;

    void shiftCellsDown(String sheetName, JSONArray ranges) throws JSONException;

    void modifyChartInfo(String sheetName, JSONArray chartData) throws JSONException;

    void insertChartInfo(String sheetName, JSONArray chartData) throws JSONException;

    void deleteChartInfo(String sheetName, JSONArray chartData) throws JSONException;

    void updateAppliedCondStyleName(String sheetName, JSONArray arrays) throws Exception;

    void setChartInfo(String sheetName, JSONObject chartInfo);

    /**
     * isLastChunk is the only extra flag among the chart callbacks, and the caller sets it on each
     * call.
     */
    void editChartInfo(String sheetName, JSONArray chartData,boolean isLastChunk) throws JSONException;

    void moveChartInfo(String sheetName, JSONArray movedChartInfo) throws JSONException;

    void resizeChart(String sheetName, JSONArray resizedChartInfo) throws JSONException;

}
