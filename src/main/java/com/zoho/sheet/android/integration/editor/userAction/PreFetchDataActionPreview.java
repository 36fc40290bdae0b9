/*
 * Prefetches cell data around the visible part of a sheet. For each pane that
 * GridUtilsPreview.getSheetBoundaryList returns, preFetchData widens the visible block by half its
 * pixel size on every side, for up to five rounds, and sends POST requests for each widened block.
 * A block already covered by the pane's entry in the sheet's CachedViewportBoundariesPreview is
 * skipped, or cut down by splitRange to the parts outside that entry. A last block whose cell
 * count passes limitingCount is held back. makeRequest cuts each block around hidden rows and
 * columns, has getBoundary describe each piece as JSON, and sends all kept pieces in one request
 * whose response updates the workbook and the canvas bitmap cache range; after the rounds the
 * pane's final bounds go into the cached-boundaries map.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.SheetDetailsPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so all state lives in the sheet's cached viewport boundaries
 * and in the workbook reached through ZSheetContainerPreview.
 */
public class PreFetchDataActionPreview {

    /**
     * Returns 0 on every path; the effects are the requests sent and the cache-map updates. Each
     * pane is handled on its own, with its own bounds and limit.
     */
    public static int preFetchData(SheetPreview currentsheet, SheetDetailsPreview sheetDetails, ViewControllerPreview viewController , String resourceId,String sheetId){
        // While offline, no request is built and the cache map is not touched.
        if(ZSheetContainerPreview.getIsOffline(resourceId)){
            return 0;
        }
        ViewportBoundariesPreview sheetViewPortBoundaries = currentsheet.getViewportBoundaries();
        CachedViewportBoundariesPreview cacheViewportBoundaries = currentsheet.getCachedViewportBoundaries();
        int maxRow;
        if(currentsheet.getMaxUsedRow()>currentsheet.getMaxUsedFormatRow()){
            maxRow=currentsheet.getMaxUsedRow();
        }else{
            maxRow=currentsheet.getMaxUsedFormatRow();
        }
        int maxCol;
        if(currentsheet.getMaxUsedCol()>currentsheet.getMaxUsedFormatCol()){
            maxCol=currentsheet.getMaxUsedCol();
        }else{
            maxCol=currentsheet.getMaxUsedFormatCol();
        }
        HashMap<String, RangePreview> areaMap = new HashMap<>();
        int beginRow, beginCol, endRow, endCol, limit;

        int sheet_boundary_list[];
        // Each value holds {beginRow, endRow, beginCol, endCol}. This order differs from the
        // RangeImplPreview constructor's (startRow, startCol, endRow, endCol), which is why the
        // entries are read one by one below.
        HashMap<String, int[]> sht_boundary_list_hash = (HashMap<String, int[]>) GridUtilsPreview.getSheetBoundaryList(sheetDetails, sheetViewPortBoundaries);

        for (Map.Entry<String, int[]> entry : sht_boundary_list_hash.entrySet()) {
            String panes = entry.getKey();
            sheet_boundary_list = entry.getValue();
            beginRow = sheet_boundary_list[0];
            endRow = sheet_boundary_list[1];
            beginCol = sheet_boundary_list[2];
            endCol = sheet_boundary_list[3];
            // Rounds endCol up to the last column of its eight-column block: 10 gives (10/8+1)*8-1
            // = 15, 7 stays 7, and 8 gives 15.
            endCol = (endCol/8+1)*8-1;
            // The limit is fixed once per pane from the visible block's pixel size before any
            // widening, so later, larger areas are measured against the original view size.
            limit = limitingCount(panes, currentsheet.getRowTop(endRow+1)-currentsheet.getRowTop(beginRow), currentsheet.getColumnLeft(endCol+1)-currentsheet.getColumnLeft(beginCol));
            // Each round that is not held back grows the bounds to the area just computed, so the
            // next round widens from there.
            for (int j = 0;j<5;j++) {
                // Recomputed each round because the bounds may have grown; half of each value is
                // the margin added on every side.
                float availHeight = currentsheet.getRowTop(endRow+1)-currentsheet.getRowTop(beginRow);
                float availWidth = currentsheet.getColumnLeft(endCol+1)-currentsheet.getColumnLeft(beginCol);

                int beginRowCurrent = beginRow, beginColCurrent = beginCol, endRowCurrent = endRow, endColCurrent = endCol ;
                List<RangePreview> areaList = new ArrayList<>();
                RangePreview area;
                // The edges are passed as pixels: the top/left pixel of the start row and column
                // and of the end row and column, not of the row after them. getCacheBoundary maps
                // the widened pixels back to cell indices clamped to the pane.
                area = getCacheBoundary(currentsheet,sheetDetails,panes, currentsheet.getRowTop(beginRowCurrent), currentsheet.getColumnLeft(beginColCurrent), currentsheet.getRowTop(endRowCurrent), currentsheet.getColumnLeft(endColCurrent), availHeight/2, availWidth/2);
                // When widening changes nothing, for example a pane already clamped on all sides,
                // every later round would give the same area, so the loop stops.
                if (beginRowCurrent == area.getStartRow() && beginColCurrent == area.getStartCol() && endRowCurrent == area.getEndRow() && endColCurrent == area.getEndCol()) {
                    break;
                }
                areaList.add(area);
                RangePreview cacheBoundary = cacheViewportBoundaries.getRangesfromMap(panes);
                List splittedList = new ArrayList();
                // true when the last area exceeds the limit and the bounds are kept
                boolean areaExists = false;
                // A request is only considered when the pane has no cached range yet, or when its
                // cached range neither equals the area nor passes isSubset with it.
                if (cacheBoundary == null || (!cacheBoundary.equals(area) && !cacheBoundary.isSubset(area))) {
                    // On a partial overlap, the area is replaced by the pieces of it outside the
                    // cached range, so those cells are not asked for twice. A disjoint cached
                    // range leaves the whole area in the list.
                    if(cacheBoundary!=null && cacheBoundary.isNonSubsetIntersects(area)){
                        splittedList = splitRange(area,cacheBoundary);
                        areaList.remove(areaList.indexOf(area));
                    }
                    for (Object range : splittedList){
                        areaList.add((RangePreview) range);
                    }

                    // Each listed range gets its own makeRequest call. Only the last one can be
                    // held back by the limit, so earlier split pieces are sent even when large.
                    for(int i = 0; i < areaList.size(); i ++) {
                        beginRowCurrent = areaList.get(i).getStartRow();
                        beginColCurrent = areaList.get(i).getStartCol();
                        endRowCurrent = areaList.get(i).getEndRow();
                        endColCurrent = areaList.get(i).getEndCol();

                        // Cell count is rows times columns: rows 0..99 and columns 0..31 give
                        // 100*32 = 3200 cells to compare with limit.
                        if(((endRowCurrent - beginRowCurrent + 1) * (endColCurrent - beginColCurrent + 1)) > limit && i == areaList.size()-1) {
                            areaExists = true;
                            break;
                        }else {
                            areaExists = false;
                            // Fields string sent unchanged with every request from preFetchData.
                            String fieldsnow = "{\"23\":1,\"77\":1,\"78\":1023}";
                            makeRequest(viewController, sheetId, beginRowCurrent, endRowCurrent, beginColCurrent, endColCurrent, fieldsnow, resourceId,currentsheet);
                        }
                    }
                    // When the last range was held back, the bounds stay as they were, and the
                    // next round computes the same area again.
                    if(!areaExists) {
                        beginRow = area.getStartRow();
                        beginCol = area.getStartCol();
                        endRow = area.getEndRow();
                        endCol = area.getEndCol();
                    }
                } else if (cacheBoundary != null){
                    // The cached range already accounts for the area, so nothing is sent and the
                    // bounds do not grow.
                    areaList.remove(areaList.indexOf(area));
                }
            }

            // After the rounds, the final bounds replace the pane's cached range unless isSubset
            // holds between the two. The per-pane map and the total map both get the same range.
            if (cacheViewportBoundaries.getRangesfromMap(panes)!=null && !cacheViewportBoundaries.getRangesfromMap(panes).isSubset(new RangeImplPreview(beginRow,beginCol, endRow, endCol))) {
                cacheViewportBoundaries.addRangestoMap(panes, new RangeImplPreview(beginRow, beginCol, endRow, endCol));
                cacheViewportBoundaries.addTotalRangesToMap(panes, new RangeImplPreview(beginRow, beginCol, endRow, endCol));
            }else if(cacheViewportBoundaries.getRangesfromMap(panes)==null){ //when it is first Initiation
                cacheViewportBoundaries.addRangestoMap(panes, new RangeImplPreview(beginRow, beginCol, endRow, endCol));
                cacheViewportBoundaries.addTotalRangesToMap(panes, new RangeImplPreview(beginRow,beginCol, endRow, endCol));
            }
        }
        return 0;
    }


    /**
     * Moves the top and left pixel edges back by availHeight and availWidth, and the bottom and
     * right edges forward by them, then converts to indices with getRowHeaderPosition and
     * getColHeaderPosition. pane1 and pane2 are clamped to rows 0..rowfreezed, pane3 and pane0 to
     * rows rowfreezed..65535. pane1 and pane3 take columns 0..colfreezed, pane2 and pane0 columns
     * colfreezed..255. A key matching none of the four comparisons returns the range (0,0,0,0).
     */
    private static RangePreview getCacheBoundary(SheetPreview currentsheet, SheetDetailsPreview sheetDetails, String panes, float beginRow, float beginColumn, float endRow, float endColumn, float availHeight, float availWidth) {
        int rowfreezed = sheetDetails.getFreezeCellObj().getFreezedRows();
        int colfreezed = sheetDetails.getFreezeCellObj().getFreezedColumns();
        int limitEndCol = 255;
        int limitEndRow = 65535;

        RangePreview range = new RangeImplPreview(0,0,0,0);

        int[] startCell_new = new int[4];
        int[] startCell = new int[4];
        int[] endCell = new int[4];
        int[] endCell_new = new int[4];

        if (panes == "pane1" || panes == "pane2") {
            // With a top edge at pixel 340 and a margin of 170, the row at pixel 170 becomes the
            // start row; a lookup that is not positive becomes row 0.
            startCell[0] = currentsheet.getRowHeaderPosition(beginRow - availHeight) > 0 ? currentsheet.getRowHeaderPosition(beginRow - availHeight) : 0;
            // In the top panes the end row never passes the frozen row count.
            endCell[0] = currentsheet.getRowHeaderPosition(endRow + availHeight) < rowfreezed ? currentsheet.getRowHeaderPosition(endRow + availHeight) : rowfreezed;
            if (panes == "pane1") {
                startCell[1] = currentsheet.getColHeaderPosition(beginColumn - availWidth) > 0 ? currentsheet.getColHeaderPosition((int) (beginColumn - availWidth)) : 0;
                endCell[1] = currentsheet.getColHeaderPosition(endColumn + availWidth) < colfreezed ? currentsheet.getColHeaderPosition(endColumn + availWidth) : colfreezed;
                range= new RangeImplPreview(startCell[0], startCell[1], endCell[0], endCell[1]);
            } else {
                startCell_new[0] = startCell[0];
                endCell_new[0] = endCell[0];
                // Right-hand panes never start left of the first unfrozen column index colfreezed
                // and never end past column 255.
                startCell_new[1] = currentsheet.getColHeaderPosition(beginColumn - availWidth) > colfreezed ? currentsheet.getColHeaderPosition((int) (beginColumn - availWidth)) : colfreezed;
                endCell_new[1] = currentsheet.getColHeaderPosition(endColumn + availWidth) < limitEndCol ? currentsheet.getColHeaderPosition(endColumn + availWidth) : limitEndCol;
                range= new RangeImplPreview(startCell_new[0], startCell_new[1], endCell_new[0], endCell_new[1]);
            }
        }

        if (panes == "pane3" || panes == "pane0") {
            // Lower panes start no higher than rowfreezed and end no lower than row 65535.
            startCell[0] = currentsheet.getRowHeaderPosition(beginRow - availHeight) > rowfreezed ? currentsheet.getRowHeaderPosition(beginRow - availHeight) : rowfreezed;
            endCell[0] = currentsheet.getRowHeaderPosition(endRow + availHeight) < limitEndRow ? currentsheet.getRowHeaderPosition(endRow + availHeight) : limitEndRow;
            if (panes == "pane3") {
                startCell[1] = currentsheet.getColHeaderPosition(beginColumn - availWidth) > 0 ? currentsheet.getColHeaderPosition((int) (beginColumn - availWidth)) : 0;
                endCell[1] = currentsheet.getColHeaderPosition(endColumn + availWidth) < colfreezed ? currentsheet.getColHeaderPosition(endColumn + availWidth) : colfreezed;
                range= new RangeImplPreview(startCell[0], startCell[1], endCell[0], endCell[1]);
            } else {
                startCell_new[0] = startCell[0];
                endCell_new[0] = endCell[0];
                startCell_new[1] = currentsheet.getColHeaderPosition(beginColumn - availWidth) > colfreezed ? currentsheet.getColHeaderPosition((int) (beginColumn - availWidth)) : colfreezed;
                endCell_new[1] = currentsheet.getColHeaderPosition(endColumn + availWidth) < limitEndCol ? currentsheet.getColHeaderPosition(endColumn + availWidth) : limitEndCol;
                range= new RangeImplPreview(startCell_new[0], startCell_new[1], endCell_new[0], endCell_new[1]);
            }
        }
        return range;
    }

    /**
     * Cuts the block into rectangles free of hidden rows and columns, describes each with
     * getBoundary, and sends one POST with every non-null description. If all pieces are dropped,
     * no request is sent.
     */
    private static void makeRequest(ViewControllerPreview viewController , String sheetId, int beginRow, int endRow, int beginCol, int endCol, String fields,String resourceId,SheetPreview sheet) {

        JSONArray missedAry = new JSONArray();
        JSONArray startEndColRows = new JSONArray();
        JSONArray startEndCells = new JSONArray();

        // Splits rows into runs without hidden rows. For rows 0..20 with getNextHiddenRow(0) = 5,
        // rows 0..4 are added and scanning resumes at getNextVisibleRow(4). A run with no hidden
        // row before endRow closes the loop.
        while(beginRow <= endRow) {
            if(sheet.getNextHiddenRow(beginRow)==-1 || sheet.getNextHiddenRow(beginRow)>endRow){
                startEndColRows.put(new RangeImplPreview(beginRow,beginCol,endRow,endCol));
                break;
            }
            // First hidden row at or after beginRow; the visible run ends one row before it.
            int hiddenStartCol = sheet.getNextHiddenRow(beginRow);
            startEndColRows.put(new RangeImplPreview(beginRow,beginCol,hiddenStartCol - 1,endCol));
            if (sheet.getNextVisibleRow(hiddenStartCol - 1) != -1 ) {
                beginRow = sheet.getNextVisibleRow(hiddenStartCol - 1);
            }else{
                // Having no visible row after a hidden run ends the loop; the same holds for
                // columns below.
                beginRow = endRow + 1;
            }
        }

        if(startEndColRows.length()>0) {
            for (int i = 0; i < startEndColRows.length(); i++) {
                try {
                    RangePreview range = (RangePreview) startEndColRows.get(i);
                    // Every row run is cut by hidden columns starting again from beginCol, so the
                    // pieces are all pairs of row runs and column runs.
                    int startCol=beginCol;
                    while(startCol <= endCol) {
                        if(sheet.getNextHiddenCol(startCol)==-1 || sheet.getNextHiddenCol(startCol)>endCol){
                            startEndCells.put(new RangeImplPreview(range.getStartRow(),startCol,range.getEndRow(),endCol));
                            break;
                        }
                        int hiddenStartRow = sheet.getNextHiddenCol(startCol);
                        startEndCells.put(new RangeImplPreview(range.getStartRow(),startCol,range.getEndRow(),hiddenStartRow - 1));
                        if (sheet.getNextVisibleColumn(hiddenStartRow - 1) != -1 ) {
                            startCol = sheet.getNextVisibleColumn(hiddenStartRow - 1);
                        }else{
                            startCol = endCol + 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // boundaryRange keeps every visible piece, including those getBoundary drops, so the later
        // bitmap cache range spans all of them.
        RangePreview[] boundaryRange = new RangePreview[startEndCells.length()];
        JSONObject data;
        for(int i=0;i<startEndCells.length();i++){
            try {
                RangePreview range = (RangePreview) startEndCells.get(i);
                data = getBoundary(sheet,range.getStartRow(), range.getStartCol(),range.getEndRow(), range.getEndCol());
                boundaryRange[i] = new RangeImplPreview(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
                if(data!=null)
                    missedAry.put(data);
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
        // Becomes true as soon as any entry has a "missed" or "cfMissed" key. getBoundary puts
        // "missed" in each object it returns unless a JSON error stops it first.
        boolean isFirstReq = false;
        for(int i = 0;i<missedAry.length();i++){
            try{
                if(missedAry.getJSONObject(i).has("missed") || missedAry.getJSONObject(i).has("cfMissed")) {
                    isFirstReq = true;
                    break;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        final boolean finalIsFirstReq = isFirstReq;
        if(missedAry.length() > 0) {
            // Positional parameters: sheet id, the JSON array of piece descriptions, the fields
            // string and the resource id, followed by fixed flags with isFirstReq in seventh
            // place.
            List<String> params = Arrays.asList(sheetId, missedAry.toString(), fields, resourceId, "true", "null", String.valueOf(finalIsFirstReq), "true");
            RequestParametersPreview requestParameters = new RequestParametersPreview(resourceId,902,params);
            Request download = new OkHttpRequest(Request.MethodType.POST, requestParameters.getURL(), true, requestParameters.toMap());
            // On success, conditional-format missed state is set first, then the response is
            // applied to the workbook, then the bitmap cache range is widened. A
            // WorkbookPreview.NullException skips the remaining steps and is only printed.
            download.setListener(2, new Request.OnCompleteListener() {
                public void onComplete(String response) {
                    try {
                        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
                        parseResponse(viewController,resourceId,sheetId,response);
                        ResponseExecutorPreview.executeResponse(viewController,workbook,response,true);
                        // getCacheUnionRange changes boundaryRange[0] in place. Those objects were
                        // created in this call, so no range held by the sheet is changed.
                        RangePreview cacheRange = getCacheUnionRange(boundaryRange);
                        if(cacheRange!=null) {
                            viewController.getGridController().getCanvasCellView().updateBitmapCacheRange(cacheRange);
                        }
                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                    }
                }
            });

            // A failed request is only printed; preFetchData still records the pane's bounds in
            // the cache map.
            download.setListener(9, new Request.ExceptionCallback() {
                public void onException(Exception e) {
                    e.printStackTrace();
                }
            });
            download.send();
        }
    }

    /**
     * Returns the bounding box of all ranges: the smallest start row and column and the largest
     * end row and column. For rows 0..4 cols 0..7 and rows 8..20 cols 0..15 it gives rows 0..20
     * cols 0..15. The first element is the accumulator and is changed in place; an empty array
     * gives null.
     */
    private static RangePreview getCacheUnionRange(RangePreview[] boundaryRange) {
        RangePreview minMaxRow = null;
        if(boundaryRange.length > 0) {
            if(boundaryRange.length == 1){
                minMaxRow = boundaryRange[0];
            }else{
                for(int i = 0; i < boundaryRange.length; i++){
                    if(i == 0) {
                        minMaxRow = boundaryRange[i];
                        continue;
                    }
                    RangePreview range = boundaryRange[i];
                    minMaxRow.setStartRow(minMaxRow.getStartRow() > range.getStartRow() ? range.getStartRow() : minMaxRow.getStartRow());
                    minMaxRow.setStartCol(minMaxRow.getStartCol() > range.getStartCol() ? range.getStartCol() : minMaxRow.getStartCol());
                    minMaxRow.setEndRow(minMaxRow.getEndRow()> range.getEndRow()? minMaxRow.getEndRow() : range.getEndRow());
                    minMaxRow.setEndCol(minMaxRow.getEndCol() > range.getEndCol() ? minMaxRow.getEndCol() : range.getEndCol());
                }
            }
        }
        return minMaxRow;
    }


    /**
     * Describes one block as sheetId plus "boundry":[startRow, startCol, endRow, endCol], with
     * "missed" and possibly "cfMissed" from the sheet. Returns null when getMissedRangedStatus
     * reports true, and makeRequest then leaves the block out. A JSONException is swallowed and
     * the object built so far is returned.
     */
    private static JSONObject getBoundary(SheetPreview sheet, int startcellRow, int startcellCol, int endcellRow, int endcellCol) {
        JSONObject currentBoundry = new JSONObject();
        boolean mis;
        boolean cfmis;
        try {
            JSONArray boundary = new JSONArray();
            boundary.put(startcellRow);
            boundary.put(startcellCol);
            boundary.put(endcellRow);
            boundary.put(endcellCol);
            currentBoundry.put("sheetId", sheet.getAssociatedName());
            currentBoundry.put("boundry", boundary);

            mis = sheet.getDataObject().getMissedRangedStatus(startcellRow, startcellCol, endcellRow, endcellCol);
            cfmis = sheet.getCF().getMissedStatus(startcellRow, startcellCol, endcellRow, endcellCol);

            if (!mis) {
                // "cfMissed" can only be added when the conditional-format missed status is false.
                if (!cfmis) {
                    // With conditional-format ranges present, "cfMissed" is put only if one of
                    // them intersects the block; repeat matches overwrite it with the same value.
                    // With no manager or an empty list it is put unconditionally.
                    if (sheet.getConditionalFormatRangeManager() != null && sheet.getConditionalFormatRangeManager().getRangeList() != null && sheet.getConditionalFormatRangeManager().getRangeList().size() > 0) {
                        List cfRangeList = sheet.getConditionalFormatRangeManager().getRangeList();
                        for (int z = 0; z < cfRangeList.size(); z++) {
                            if (cfRangeList.get(z) != null && ((RangePreview)cfRangeList.get(z)).isIntersect(new RangeImplPreview(startcellRow,startcellCol,endcellRow,endcellCol))){// checks whether the cf range intersects the missed range
                                currentBoundry.put("cfMissed", sheet.getCFMissedAry(startcellRow,startcellCol,endcellRow,endcellCol).toString());
                            }
                        }
                    }else{
                        currentBoundry.put("cfMissed", sheet.getCFMissedAry(startcellRow,startcellCol,endcellRow,endcellCol).toString());
                    }
                }
                // Put on every non-null result, after any "cfMissed".
                currentBoundry.put("missed", sheet.getMissedAry(startcellRow,startcellCol,endcellRow,endcellCol).toString());
            }else{
                currentBoundry = null;
            }
        } catch (JSONException e) {
        }
        return currentBoundry;
    }


    /**
     * Cuts mainRange into up to four non-overlapping bands covering mainRange minus cachedRange,
     * each clamped to row 65535 and column 255. Main rows 0..99 cols 0..31 against cached rows
     * 20..59 cols 8..15 give rows 0..19 cols 0..31, rows 20..99 cols 0..7, rows 60..99 cols 8..31,
     * and rows 20..59 cols 16..31.
     */
    private static List splitRange(RangePreview mainRange, RangePreview cachedRange){
        int startRow = mainRange.getStartRow();
        int startCol = mainRange.getStartCol();
        int endRow = mainRange.getEndRow();
        int endCol = mainRange.getEndCol();
        List rangeList = new ArrayList();

        int limitEndRow = 65535;
        int limitEndCol = 255;
        if(startRow < cachedRange.getStartRow()){
            RangePreview range = new RangeImplPreview(0,0,0,0);
            range.setStartRow(startRow);
            range.setStartCol(startCol);
            range.setEndRow(cachedRange.getStartRow()-1 >=(limitEndRow+1)?limitEndRow:cachedRange.getStartRow()-1);
            range.setEndCol(endCol>=(limitEndCol+1)?limitEndCol:endCol);
            // Moving startRow past the top band keeps the later bands from covering those rows
            // again.
            startRow = cachedRange.getStartRow();
            rangeList.add(range);
        }
        if(startCol < cachedRange.getStartCol()) {
            RangePreview range = new RangeImplPreview(0,0,0,0);
            range.setStartRow(startRow);
            range.setStartCol(startCol);
            range.setEndRow(endRow>=(limitEndRow+1)?limitEndRow:endRow);
            range.setEndCol(cachedRange.getStartCol()-1>=(limitEndCol+1)?limitEndCol:cachedRange.getStartCol()-1);
            // Moving startCol past the left band keeps the bottom and right bands off those
            // columns.
            startCol = cachedRange.getStartCol();
            rangeList.add(range);
        }
        if(endRow > cachedRange.getEndRow()){
            RangePreview range = new RangeImplPreview(0,0,0,0);
            range.setStartRow(cachedRange.getEndRow()+1);
            range.setStartCol(startCol);
            range.setEndRow(endRow>=(limitEndRow+1)?limitEndRow:endRow);
            range.setEndCol(endCol>=(limitEndCol+1)?limitEndCol:endCol);
            // Shrinking endRow keeps the right band from overlapping the bottom band.
            endRow = cachedRange.getEndRow();
            rangeList.add(range);
        }
        if(endCol > cachedRange.getEndCol()){
            RangePreview range = new RangeImplPreview(0,0,0,0);
            range.setStartRow(startRow);
            range.setStartCol(cachedRange.getEndCol()+1);
            range.setEndRow(endRow<(limitEndRow+1)?endRow:limitEndRow);
            range.setEndCol(endCol>=(limitEndCol+1)?limitEndCol:endCol);
            rangeList.add(range);
        }
        return rangeList;
    }

    /**
     * Returns a JSON string of lastRow+1 rows, counting from row 0, each holding one 0 per
     * eight-column block from firstCol's block to lastCol's. firstCol 5 and lastCol 20 give blocks
     * 0..2, so each row holds three zeros.
     */
    public static String fillDummyMissed(int lastRow, int firstCol, int lastCol) throws JSONException {
        JSONArray missedAry = new JSONArray();

        for (int a = 0; a <= lastRow; a++) {
            JSONArray missedRowAry = new JSONArray();
            int startInt = (firstCol / 8);
            int endInt = (lastCol / 8);

            for (int k = 0; k <= endInt - startInt; k++) {
                missedRowAry.put(k, 0);
            }
            missedAry.put(missedRowAry);
        }
        return missedAry.toString();
    }


    /**
     * Sizes the view at 17 pixels per row and 80 per column, adds one row and one column, and
     * multiplies by 120. Height 340 and width 400 give (20+1)*(5+1)*120 = 15120. The pane key does
     * not enter the result.
     */
    private static int limitingCount(String panes, float availHeight,float availWidth) {
        return (((int)Math.ceil(availHeight/17.00f))+1)*(((int)Math.ceil(availWidth/80.00f))+1)*120;
    }

    /**
     * Works on the sheet the view controller currently shows; sheetId and the response text do not
     * enter it.
     */
    private static void parseResponse(ViewControllerPreview viewController,String resourceId,String sheetId, String response){
        SheetPreview currentSheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
        CachedViewportBoundariesPreview cachedBoundaries = currentSheet.getCachedViewportBoundaries();
        RangeManagerPreview rangeManager = currentSheet.getConditionalFormatRangeManager();
        if(rangeManager.getRangeList().size()>0) {
            for (int i = 0; i < rangeManager.getRangeList().size(); i++) {
                RangePreview range = (RangePreview) rangeManager.getRangeList().get(i);
                // Compares each conditional-format range with the cached range of every pane.
                for (String area : cachedBoundaries.getMap().keySet()) {
                    RangePreview cacheRange = cachedBoundaries.getMap().get(area);
                    // Marks the whole cached pane range, not just the overlap: a
                    // conditional-format range at rows 3..5 touching a cached range of rows 0..40
                    // marks rows 0..40.
                    if (range.isEquals(cacheRange) || range.isSubset(cacheRange) || range.isIntersect(cacheRange)) {
                        viewController.getGridController().getSheetDetails().getCurrentSheet().getCF().setCfMissed(cacheRange.getStartRow(), cacheRange.getStartCol(), cacheRange.getEndRow(), cacheRange.getEndCol());
                    }
                }
            }
        }
    }
}
