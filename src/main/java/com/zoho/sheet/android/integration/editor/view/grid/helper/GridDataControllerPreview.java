/*
 * Builds and maintains the render data for a spreadsheet grid preview. It works out which square
 * tiles, 256 units on a side in the sheet's row and column offsets, of each frozen or scrolling
 * pane around the viewport need data, and hands each one to a ComputeGridDataPreview task. It also
 * lays out row and column header labels and divider lines into four PaneInfoPreview objects.
 * updatePaneInfo is the main entry: it refreshes headers through updateHeaders, then walks tiles
 * per pane, either for the whole viewport or only for strips that newly entered range. Tiles live
 * in a BitmapCache keyed "i:j:pane", while cacheViewports and the rowSt…freezeColEnd fields
 * remember what is already covered.
 */
package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.view.grid.CanvasCellViewPreview;
import com.zoho.sheet.android.integration.editor.view.grid.ComputeGridDataPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.utils.CellStyleUtilPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps per-sheet state between calls. Until updatePaneInfo supplies them, workbook and
 * activeSheet are null, so methods that dereference activeSheet, such as updateHeaderPaint,
 * redrawBitmap and calcLargerViewPort, need updatePaneInfo (or resetFreezeValues for activeSheet)
 * to have run first.
 */
public class GridDataControllerPreview {

    /**
     * Set by updatePaneInfo, and activeSheet also by resetFreezeValues. Both are read by the tile
     * and header methods, and workbook is handed to every ComputeGridDataPreview task.
     */
    WorkbookPreview workbook;
    SheetPreview activeSheet;
    /**
     * Tile store keyed "tileRow:tileCol:pane". It also keeps a set of keys with a task in flight,
     * so incremental passes do not schedule the same tile twice.
     */
    private BitmapCache mMemoryCache;
    /**
     * Both start at -1 and are only read through getCoRightPoint and getCoLeftPoint.
     */
    float coRightPoint = -1;
    float coLeftPoint = -1;

    /**
     * Row and column bounds whose header labels were last laid out, for the scrolling area
     * (rowSt..colEnd) and the frozen area (freeze*). updateHeaders compares the viewport with them
     * to find newly exposed strips, and updatePaneInfo's frozen-pane branches read and adjust the
     * freeze* ones too. clearAllHeaderInfo and resetGridProperties reset them to the current
     * viewport.
     */
    int colEnd,colSt,rowEnd,rowSt,freezeRowEnd,freezeRowSt,freezeColEnd,freezeColSt;
    /**
     * Row and column range already turned into tiles for the scrolling pane. A -1 in any bound
     * means the range is unset, and updatePaneInfo and calcLargerViewPort then seed it from the
     * viewport before comparing.
     */
    CachedViewportBoundariesPreview cacheViewports;
    DisplayMetrics mDisplayMetric;
    CanvasCellViewPreview canvasCellView;
    /**
     * Base header text size; updateHeaderLabel uses it minus 3, scaled by the sheet zoom.
     */
    float defaultTextSize = 13.333333f;
    SheetDetailsPreview sheetDetails;
    /**
     * Starts as 2 and the constructor multiplies it by the display density and truncates, so on a
     * density of 3 getTextPadding returns 6.
     */
    int textPadding = 2;
    Typeface robotoMedium;
    int header_text_color;
    /**
     * Emptied by resetGridProperties; getCachedCellContent and getCachedCellStyle read from the
     * sheet and the style utility, not from these maps.
     */
    HashMap cachedCellContentMap = new HashMap();
    HashMap cachedCellStyleMap = new HashMap();
    /**
     * True until an updatePaneInfo pass completes. It makes that pass cover the whole viewport and
     * stops updateTileData from recording running keys. resetGridProperties, updateGridCell and
     * setValidateOnUi turn it back on.
     */
    boolean paintFullViewPort = true;
    /**
     * When true, backgroundTask computes tile data inline on the calling thread instead of on the
     * executor, and invalidateGridFromWorkerThread posts nothing.
     */
    boolean valdidateOnUIThread = false;
    /**
     * Header output: labels and lines for scrolling rows (pane0) and frozen rows (pane1), with the
     * column pair below. Each records which indices it already holds, so a row or column is added
     * only once until clearAll.
     */
    PaneInfoPreview paneRowHeaderInfo = new PaneInfoPreview();
    PaneInfoPreview paneFreezeRowHeaderInfo = new PaneInfoPreview();
    PaneInfoPreview paneColHeaderInfo = new PaneInfoPreview();
    PaneInfoPreview paneFreezeColHeaderInfo = new PaneInfoPreview();
    /**
     * Tile keys marked stale by redrawBitmap; calcBitmapToBeRedrawn drains them at the end of the
     * next updatePaneInfo.
     */
    ArrayList redrawBitmapList = new ArrayList();


    public GridDataControllerPreview(CanvasCellViewPreview canvasCellViewPreview,SheetDetailsPreview sheetDetails) {
        this.canvasCellView = canvasCellViewPreview;
        this.sheetDetails = sheetDetails;
        // Display metrics come from the application context; their density scales textPadding
        // below.
        mDisplayMetric=canvasCellViewPreview.getContext().getApplicationContext().getResources().getDisplayMetrics();
        header_text_color = ContextCompat.getColor(canvasCellViewPreview.getContext(), R.color.header_text_color);
        textPadding = (int) (textPadding *mDisplayMetric.density);

        // Runtime.maxMemory is in bytes, so dividing by 1024 gives kilobytes, and a quarter of
        // that is the size handed to the tile cache. With a 268435456-byte heap limit: 262144 KB,
        // so the cache size is 65536.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 4;

        mMemoryCache = new MemoryCachePreview(cacheSize);
        cacheViewports = new CachedViewportBoundariesPreview();
    }

    public void resetFreezeValues(){
        // Zeroes the frozen row and column bounds and both freeze scroll offsets on the current
        // sheet's viewport. With no current sheet nothing is changed, but activeSheet is still
        // overwritten with null.
        activeSheet = sheetDetails.getCurrentSheet();
        if(activeSheet!=null){
            activeSheet.getViewportBoundaries().setFreezeStartRow(0);
            activeSheet.getViewportBoundaries().setFreezeEndRow(0);
            activeSheet.getViewportBoundaries().setFreezeStartCol(0);
            activeSheet.getViewportBoundaries().setFreezeEndCol(0);
            activeSheet.getViewportBoundaries().setHorizontalFreezeScroll(0f);
            activeSheet.getViewportBoundaries().setVerticalFreezeScroll(0f);
        }
    }

    public void updatePaneInfo(WorkbookPreview workbook, SheetPreview activeSheet){
        // Unused timing start; the method runs headers first, then tiles per pane, then pending
        // redraws.
        long startTime = System.currentTimeMillis();
        this.workbook = workbook;
        this.activeSheet = activeSheet;
        // Without freeze info the whole pass is skipped: no headers or tiles are updated, and
        // paintFullViewPort keeps its value, so the next call still does a full pass.
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        if(freezeCellObj!=null) {
            ViewportBoundariesPreview viewportBoundaries = activeSheet.getViewportBoundaries();
            int sR = viewportBoundaries.getStartRow();
            int eR = viewportBoundaries.getEndRow();
            int sC = viewportBoundaries.getStartCol();
            int eC = viewportBoundaries.getEndCol();
            // Headers go first. updateHeaders may reset the freeze* fields to the current
            // viewport, and the frozen-pane tile branches below then compare against those updated
            // values.
            updateHeaders(viewportBoundaries, freezeCellObj);
            // Pixel extent of the visible cells, scaled with factor 1 rather than the zoom used
            // for headers: from the top of the first row to the bottom of the last, and from the
            // left of the first column to the right of the last.
            float topPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(sR), 1);
            float bottomPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(eR)+activeSheet.getRowHeight(eR),1);
            float leftPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(sC),1);
            float rightPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(eC)+activeSheet.getColumnWidth(eC),1);
            // Space left for cells once the column header strip (height) or the row header strip
            // (width) is taken off.
            float viewableHeight = canvasCellView.getHeight() - canvasCellView.getColHeaderHeight();
            float viewableWidth =  canvasCellView.getWidth() - canvasCellView.getRowHeaderWidth();
            // The prefetch window is the viewport grown by one viewable height above and below and
            // one viewable width on each side. E.g. rows spanning 1000..1600 with a viewable
            // height of 800 give a window of 200..2400.
            float topRowYCor = topPixelRow - viewableHeight;
            float bottomRowYCor = bottomPixelRow + viewableHeight;
            float leftColXCor = leftPixelCol - viewableWidth;
            float rightColXCor = rightPixelCol + viewableWidth;

            // Offsets above the sheet start are clamped to 0; the !(x > 0) form also sends NaN to
            // 0. The bottom and right edges are limited by the index checks below instead.
            if(!(topRowYCor >0)){
                topRowYCor = 0;
            }
            if(!(leftColXCor >0)){
                leftColXCor = 0;
            }

            // Pixel window back to row and column indices through the sheet's header position
            // lookup.
            int rowSt = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor(topRowYCor,1));
            int rowEn = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor(bottomRowYCor,1));
            int colSt = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor(leftColXCor,1));
            int colEn = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor(rightColXCor,1));
            RangePreview viewPortRange = activeSheet.getCachedViewportBoundaries().getTotalRangesfromMap("pane0");
            if(colSt < 0){
                rowSt = 0;
            }else{
                // When the sheet has a pane0 total range, the window's start row is raised to that
                // range's start row.
                if(viewPortRange!=null && rowSt<viewPortRange.getStartRow()){
                    rowSt = viewPortRange.getStartRow();
                }
            }
            if(colSt < 0){
                colSt = 0;
            }else{
                // Same limit for the start column.
                if(viewPortRange!=null && colSt<viewPortRange.getStartCol()){
                    colSt = viewPortRange.getStartCol();
                }
            }
            // The end column is capped at 256, and otherwise lowered to the pane0 range's end
            // column.
            if(colEn > 256){
                colEn = 256;
            }else{
                if(viewPortRange!=null && colEn>viewPortRange.getEndCol()){
                    colEn = viewPortRange.getEndCol();
                }
            }
            // The end row is capped at 65536, and otherwise lowered to the pane0 range's end row.
            if(rowEn > 65536){
                rowEn = 65536;
            }else{
                if(viewPortRange!=null && rowEn>viewPortRange.getEndRow()){
                    rowEn = viewPortRange.getEndRow();
                }
            }

            // Any -1 bound means the cached tile range is unset, as after resetGridProperties.
            // Seeding it from the visible viewport gives the incremental comparisons below a
            // starting point.
            if(cacheViewports.getStartRow() == -1 || cacheViewports.getEndRow() == -1 || cacheViewports.getStartCol() == -1 || cacheViewports.getEndCol() == -1){
                cacheViewports.setStartRow(viewportBoundaries.getStartRow());
                cacheViewports.setEndRow(viewportBoundaries.getEndRow());
                cacheViewports.setStartCol(viewportBoundaries.getStartCol());
                cacheViewports.setEndCol(viewportBoundaries.getEndCol());
            }
            boolean reDrawVertically = false;
            boolean reDrawHorizontally = false;

            boolean checkIfVisible = false;
            // Full pass: tiles for the exact viewport first, then one background job for the whole
            // widened window.
            if(paintFullViewPort){

                int viewrST = viewportBoundaries.getStartRow();
                int viewrEN = viewportBoundaries.getEndRow();
                int viewcST = viewportBoundaries.getStartCol();
                int viewcEN = viewportBoundaries.getEndCol();
                int canvasXcor = 0;
                int canvasYcor = 0;
                // The scrolling pane starts below the column header and any frozen rows, and to
                // the right of the row header and any frozen columns. These origins are passed
                // along, but tile keys depend only on the indices.
                canvasYcor = canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight();
                canvasXcor = canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth();
                calcPointsForRange(viewrST  ,viewrEN  , viewcST ,viewcEN,0,0,canvasYcor, canvasXcor, "pane0",false);
                // Always queued on the executor, whatever valdidateOnUIThread says.
                cacheBitmapOutsideViewport(rowSt, rowEn, colSt, colEn, "pane0");
            } else{

                // Incremental pass: only strips of rows or columns that entered the window since
                // the cached range are tiled. Downward growth is checked first, and upward growth
                // only when the window did not grow downward.
                if(rowEn>cacheViewports.getEndRow()){
                    reDrawVertically = true;
                    // After a long jump the old end can lie above the new window; moving it to
                    // rowSt keeps the strip inside the window. E.g. a cached end of 50 with a new
                    // window of 200..300 tiles rows 200..300, not 50..300.
                    if(cacheViewports.getEndRow()<rowSt){
                        cacheViewports.setEndRow(rowSt);
                    }
                    calcPointsForRange(cacheViewports.getEndRow(), rowEn,colSt,colEn,0,0,canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth() , "pane0", true);
                }else{

                    // Scrolling up: tile from the new start row down to the old cached start,
                    // capped at rowEn when the jump passed the whole window.
                    if(rowSt<cacheViewports.getStartRow()){
                        reDrawVertically = true;
                        if(cacheViewports.getStartRow()>rowEn){
                            cacheViewports.setStartRow(rowEn);
                        }
                        calcPointsForRange(rowSt,cacheViewports.getStartRow(),colSt,colEn,0,0,canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth() , "pane0", true);
                    }
                }
                // Columns are handled the same way and independently of rows, and each strip spans
                // the full new row window.
                if(colEn>cacheViewports.getEndCol()){
                    reDrawHorizontally = true;
                    if(cacheViewports.getEndCol()<colSt){
                        cacheViewports.setEndCol(colSt);
                    }
                    calcPointsForRange(rowSt,rowEn,cacheViewports.getEndCol(),colEn,0,0,canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth() , "pane0", true);
                }else{

                    if(colSt<cacheViewports.getStartCol()){
                        reDrawHorizontally = true;
                        if(cacheViewports.getStartCol()>colEn){
                            cacheViewports.setStartCol(colEn);
                        }
                        calcPointsForRange(rowSt,rowEn,colSt,cacheViewports.getStartCol(),0,0,canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth() , "pane0", true);
                    }
                }
            }


            // Freeze code 2: pane1 holds rows 0..freezedRows-1 across the scrolling columns, drawn
            // just below the column header.
            if (freezeCellObj.getFreezedPane() == 2) {

                if(paintFullViewPort){
                    // The full pass tiles the viewport's frozen row bounds, then prefetches the
                    // frozen rows over the wide column window.
                    calcPointsForRange(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    cacheBitmapOutsideViewport(0, freezeCellObj.getFreezedRows() - 1, colSt, colEn, "pane1");
                }else{
                    // Incremental: if the frozen rows did not grow past freezeRowEnd and the
                    // window did not grow downward, the frozen band is retiled only when the
                    // frozen start or the window start moved up. Otherwise it is always retiled.
                    if (viewportBoundaries.getFreezeEndRow() <= this.freezeRowEnd && rowEn <= cacheViewports.getEndRow()) {
                        if (viewportBoundaries.getFreezeStartRow() < this.freezeRowSt || rowSt < cacheViewports.getStartRow()) {
                            if(this.freezeRowSt > viewportBoundaries.getFreezeEndRow()){
                                this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, colEn, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        }
                    } else {
                        if(this.freezeRowEnd < viewportBoundaries.getFreezeStartRow()){
                            this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, colEn, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    }

                    // The frozen band is then extended by the columns that entered the window,
                    // mirroring the scrolling-pane column logic.
                    if (colEn > cacheViewports.getEndCol()) {
                        reDrawHorizontally = true;
                        if (cacheViewports.getEndCol() < colSt) {
                            cacheViewports.setEndCol(colEn);
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, cacheViewports.getEndCol(), colEn, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    } else {

                        if (colSt < cacheViewports.getStartCol()) {
                            reDrawHorizontally = true;
                            if (cacheViewports.getStartCol() > colEn) {
                                cacheViewports.setStartCol(colEn);
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, cacheViewports.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        }
                    }
                }
            } else if (freezeCellObj.getFreezedPane() == 3) {

                // Freeze code 3: pane1 holds columns 0..freezedColumns-1 across the scrolling
                // rows. The full pass tiles the viewport rows over the frozen column bounds and
                // prefetches the frozen columns over the wide row window.
                if(paintFullViewPort){
                    calcPointsForRange(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    cacheBitmapOutsideViewport(rowSt, rowEn, 0, freezeCellObj.getFreezedColumns() - 1, "pane1");
                }else{
                    // Rows entering the window extend the frozen-column band, using the same strip
                    // rule as pane0 rows.
                    if (rowEn > cacheViewports.getEndRow()) {
                        reDrawVertically = true;
                        if (cacheViewports.getEndRow() < rowSt) {
                            cacheViewports.setEndRow(rowSt);
                        }
                        calcPointsForRange(cacheViewports.getEndRow(), rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    } else {
                        if (rowSt < cacheViewports.getStartRow()) {
                            reDrawVertically = true;
                            if (cacheViewports.getStartRow() > rowEn) {
                                cacheViewports.setStartRow(rowEn);
                            }
                            calcPointsForRange(rowSt, cacheViewports.getStartRow(), 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        }
                    }

                    // The whole frozen-column band is retiled over the row window when the frozen
                    // columns or the column window grew to the right. When neither grew, it is
                    // retiled only if the frozen start or the window start moved left.
                    if (viewportBoundaries.getFreezeEndCol() <= this.freezeColEnd && colEn <= cacheViewports.getEndCol()) {
                        if (viewportBoundaries.getFreezeStartCol() < this.freezeColSt || colSt < cacheViewports.getStartCol()) {
                            if(this.freezeColSt > viewportBoundaries.getFreezeEndCol()){
                                this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                            }
                            calcPointsForRange(rowSt, rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        }
                    } else {
                        if(this.freezeColEnd < viewportBoundaries.getFreezeStartCol()){
                            this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                        }
                        calcPointsForRange(rowSt, rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    }
                }
            } else if (freezeCellObj.getFreezedPane() == 1) {

                // Freeze code 1 uses three extra panes, each with its own canvas origin: pane1 is
                // frozen rows by frozen columns, pane2 is frozen rows by scrolling columns, and
                // pane3 is scrolling rows by frozen columns.
                if(paintFullViewPort){
                    int freezeRowSt = viewportBoundaries.getFreezeStartRow();
                    int freezeRowEn = viewportBoundaries.getFreezeEndRow();
                    int freezeColSt = viewportBoundaries.getFreezeStartCol();
                    int freezeColEn = viewportBoundaries.getFreezeEndCol();
                    int canvasXcor = 0;
                    int canvasYcor = 0;
                    canvasYcor = canvasCellView.getColHeaderHeight();
                    canvasXcor = canvasCellView.getRowHeaderWidth();
                    calcPointsForRange(freezeRowSt, freezeRowEn,  freezeColSt,freezeColEn, 0, 0, canvasYcor, canvasXcor,"pane1", checkIfVisible);

                    // sR..eC are reused for pane2: the frozen rows across the visible scrolling
                    // columns, placed right of any frozen column headers.
                    sR = viewportBoundaries.getFreezeStartRow();
                    eR = viewportBoundaries.getFreezeEndRow();
                    sC = viewportBoundaries.getStartCol();
                    eC = viewportBoundaries.getEndCol();
                    canvasYcor = canvasCellView.getColHeaderHeight();
                    canvasXcor = canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth();
                    calcPointsForRange(sR, eR,  sC, eC, 0, 0, canvasYcor, canvasXcor,"pane2", checkIfVisible);

                    // pane3: the visible scrolling rows across the frozen columns, placed below
                    // the frozen row headers.
                    sR = viewportBoundaries.getStartRow();
                    eR = viewportBoundaries.getEndRow();
                    sC = viewportBoundaries.getFreezeStartCol();
                    eC = viewportBoundaries.getFreezeEndCol();
                    canvasYcor = canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight();
                    canvasXcor = canvasCellView.getRowHeaderWidth();
                    calcPointsForRange(sR, eR,  sC, eC, 0, 0, canvasYcor, canvasXcor,"pane3", checkIfVisible);

                    // Prefetch jobs: pane1 gets the full frozen block, pane2 the frozen rows over
                    // the wide column window, and pane3 the wide row window over the frozen
                    // columns.
                    cacheBitmapOutsideViewport(0,freezeCellObj.getFreezedRows() -1,0,freezeCellObj.getFreezedColumns() -1,"pane1");
                    cacheBitmapOutsideViewport(0,freezeCellObj.getFreezedRows() -1,colSt,colEn, "pane2");
                    cacheBitmapOutsideViewport(rowSt,rowEn,0,freezeCellObj.getFreezedColumns() -1, "pane3");
                }else{
                    // rows of the frozen-columns pane
                    if (rowEn > cacheViewports.getEndRow()) {
                        // Rows entering the window extend pane3 alone, since pane1 and pane2 hold
                        // only frozen rows.
                        reDrawVertically = true;
                        if (cacheViewports.getEndRow() < rowSt) {
                            cacheViewports.setEndRow(rowSt);
                        }
                        calcPointsForRange(cacheViewports.getEndRow(), rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3", checkIfVisible);
                    } else {
                        if (rowSt < cacheViewports.getStartRow()) {
                            reDrawVertically = true;
                            if (cacheViewports.getStartRow() > rowEn) {
                                cacheViewports.setStartRow(rowEn);
                            }
                            calcPointsForRange(rowSt, cacheViewports.getStartRow(), 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3", checkIfVisible);
                        }
                    }

                    // pane3 is retiled in full over the row window when the frozen columns or the
                    // column window grew to the right; otherwise only if either moved left.
                    if (viewportBoundaries.getFreezeEndCol() <= this.freezeColEnd && colEn <= cacheViewports.getEndCol()) {
                        if (viewportBoundaries.getFreezeStartCol() < this.freezeColSt || colSt < cacheViewports.getStartCol()) {
                            if(this.freezeColSt > viewportBoundaries.getFreezeEndCol()){
                                this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                            }
                            calcPointsForRange(rowSt, rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3", checkIfVisible);
                        }
                    } else {
                        if(this.freezeColEnd < viewportBoundaries.getFreezeStartCol()){
                            this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                        }
                        calcPointsForRange(rowSt, rowEn, 0, freezeCellObj.getFreezedColumns() - 1, 0, 0,canvasCellView.getFreezedRowHeadersHeight()+ canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3", checkIfVisible);
                    }

                    // frozen rows pane
                    if (viewportBoundaries.getFreezeEndRow() <= this.freezeRowEnd && rowEn <= cacheViewports.getEndRow()) {
                        // Here pane2 is retiled as the frozen rows across the whole column window.
                        if (viewportBoundaries.getFreezeStartRow() < this.freezeRowSt || rowSt < cacheViewports.getStartRow()) {
                            if(this.freezeRowSt > viewportBoundaries.getFreezeEndRow()){
                                this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, colEn, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth(), "pane2", checkIfVisible);
                        }
                    } else {
                        if(this.freezeRowEnd < viewportBoundaries.getFreezeStartRow()){
                            this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, colEn, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+canvasCellView.getRowHeaderWidth(), "pane2", checkIfVisible);
                    }

                    // New columns on either side extend pane2, since it scrolls horizontally with
                    // the main pane.
                    if (colEn > cacheViewports.getEndCol()) {
                        reDrawHorizontally = true;
                        if (cacheViewports.getEndCol() < colSt) {
                            cacheViewports.setEndCol(colEn);
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, cacheViewports.getEndCol(), colEn, 0, 0, canvasCellView.getColHeaderHeight(),  canvasCellView.getFreezedColHeadersWidth()+canvasCellView.getRowHeaderWidth(), "pane2", checkIfVisible);
                    } else {

                        if (colSt < cacheViewports.getStartCol()) {
                            reDrawHorizontally = true;
                            if (cacheViewports.getStartCol() > colEn) {
                                cacheViewports.setStartCol(colEn);
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, colSt, cacheViewports.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth(), "pane2", checkIfVisible);
                        }
                    }

                    // top-left frozen pane
                    if (viewportBoundaries.getFreezeEndRow() <= this.freezeRowEnd && rowEn <= cacheViewports.getEndRow()) {
                        // pane1 is retiled when the frozen rows changed and again below when the
                        // frozen columns changed, so it can be visited twice in one pass.
                        // updateTileData skips tiles already holding data or, per the cache,
                        // already running.
                        if (viewportBoundaries.getFreezeStartRow() < this.freezeRowSt || rowSt < cacheViewports.getStartRow()) {
                            if(this.freezeRowSt > viewportBoundaries.getFreezeEndRow()){
                                this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, 0, freezeCellObj.getFreezedColumns() -1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        }
                    } else {
                        if(this.freezeRowEnd < viewportBoundaries.getFreezeStartRow()){
                            this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, 0, freezeCellObj.getFreezedColumns() -1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                    }

                    if (viewportBoundaries.getFreezeEndCol() <= this.freezeColEnd && colEn <= cacheViewports.getEndCol()) {
                        if (viewportBoundaries.getFreezeStartCol() < this.freezeColSt || rowSt < cacheViewports.getStartRow()) {
                            if(this.freezeColSt > viewportBoundaries.getFreezeEndCol()){
                                this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                            }
                            calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, 0, freezeCellObj.getFreezedColumns() -1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                            // This branch also marks the column bounds of cacheViewports for
                            // refresh.
                            reDrawHorizontally = true;
                        }
                    } else {
                        if(this.freezeColEnd < viewportBoundaries.getFreezeStartCol()){
                            this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                        }
                        calcPointsForRange(0, freezeCellObj.getFreezedRows() - 1, 0, freezeCellObj.getFreezedColumns() -1, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1", checkIfVisible);
                        reDrawHorizontally = true;
                    }
                }
            }


            // The window is recorded as covered only on the axes that produced new strips; the
            // other axis keeps its older bounds.
            if(reDrawVertically){
                cacheViewports.setStartRow(rowSt);
                cacheViewports.setEndRow(rowEn);
            }
            if(reDrawHorizontally) {
                cacheViewports.setStartCol(colSt);
                cacheViewports.setEndCol(colEn);
            }
            // Later calls are incremental and send tiles to the executor, until a reset or
            // setValidateOnUi turns these flags back on.
            paintFullViewPort = false;
            valdidateOnUIThread = false;

            // Cells invalidated by redrawBitmap are retiled last, after all pane passes.
            if(redrawBitmapList.size()>0){
                calcBitmapToBeRedrawn();
            }
        }
    }

    private void updateHeaders(ViewportBoundariesPreview viewportBoundaries, FreezeCellsInfoPreview freezeCellObj){
        // The flags choose which tracked bound pairs are overwritten with the viewport at the end:
        // reDraw* for scrolling rows and columns, chkFreezedPaneHorizontally for frozen rows and
        // chkFreezedPaneVertically for frozen columns.
        boolean reDrawVertically = false;
        boolean reDrawHorizontally = false;
        // frozen column bounds are refreshed unless a branch below clears this flag
        boolean chkFreezedPaneVertically = true;
        boolean chkFreezedPaneHorizontally = false;
        // Default origins for frozen panes: just right of the row header and just below the column
        // header.
        int canvasXcor = canvasCellView.getRowHeaderWidth();
        int canvasYcor = canvasCellView.getColHeaderHeight();
        // A full pass labels every visible scrolling row and column in a single call.
        if(paintFullViewPort){
            int viewrST = viewportBoundaries.getStartRow();
            int viewrEN = viewportBoundaries.getEndRow();
            int viewcST = viewportBoundaries.getStartCol();
            int viewcEN = viewportBoundaries.getEndCol();
            int canvasX = 0;
            int canvasY = 0;
            canvasY = canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight();
            canvasX = canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth();
            updateHeaderLabel(viewrST  ,viewrEN  , viewcST ,viewcEN, 0 ,0, canvasY, canvasX, "pane0");
        } else{
            // Incremental: only rows or columns past the tracked bounds are labelled, with the
            // same clamp-to-window rule as tile strips. E.g. tracked rows 10..40 and a viewport of
            // 30..60 label rows 40..60, row 40 being skipped by the computed-row check, and the
            // bounds become 30..60.
            int rowEn = viewportBoundaries.getEndRow();
            if(rowEn>this.rowEnd){
                reDrawVertically = true;
                if(this.rowEnd<viewportBoundaries.getStartRow()){
                    this.rowEnd = viewportBoundaries.getStartRow();
                }
                updateHeaderLabel(this.rowEnd, viewportBoundaries.getEndRow(), viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth(), "pane0");
            }else{
                int rowSt = viewportBoundaries.getStartRow();
                if(rowSt<this.rowSt){
                    reDrawVertically = true;
                    if(this.rowSt>viewportBoundaries.getEndRow()){
                        this.rowSt = viewportBoundaries.getEndRow();
                    }
                    updateHeaderLabel(viewportBoundaries.getStartRow(), this.rowSt, viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth(), "pane0");
                }
            }
            int colEn = viewportBoundaries.getEndCol();
            if(colEn>this.colEnd){
                reDrawHorizontally = true;
                if(this.colEnd<viewportBoundaries.getStartCol()){
                    this.colEnd = viewportBoundaries.getStartCol();
                }
                updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), this.colEnd, viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth(), "pane0");
            }else{

                int colSt = viewportBoundaries.getStartCol();
                if(colSt<this.colSt){
                    reDrawHorizontally = true;
                    if(this.colSt>viewportBoundaries.getEndCol()){
                        this.colSt = viewportBoundaries.getEndCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), viewportBoundaries.getStartCol(), this.colSt, 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()  + canvasCellView.getRowHeaderWidth()  , "pane0");
                }
            }
        }

        // Code 2: frozen row labels go to the frozen row header info, and chkFreezedPaneVertically
        // is cleared because this layout has no frozen columns.
        if (freezeCellObj.getFreezedPane()== 2) {
            chkFreezedPaneVertically = false;
            if(paintFullViewPort){
                canvasYcor = canvasCellView.getColHeaderHeight();
                // Both loops run for pane1, so the scrolling columns are also laid out into the
                // frozen column header info, offset by the row header width.
                updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasYcor, canvasXcor, "pane1");
            }else{
                int freezeRowEnd = viewportBoundaries.getFreezeEndRow();
                if(freezeRowEnd>this.freezeRowEnd){
                    chkFreezedPaneHorizontally = true;
                    if(this.freezeRowEnd<viewportBoundaries.getFreezeStartRow()){
                        this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                    }
                    updateHeaderLabel(this.freezeRowEnd, viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int freezeRowSt = viewportBoundaries.getFreezeStartRow();
                    if(freezeRowSt < this.freezeRowSt){
                        chkFreezedPaneHorizontally = true;
                        if(this.freezeRowSt>viewportBoundaries.getFreezeEndRow()){
                            this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), this.freezeRowSt, viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }
                }
                // Column growth in this layout also moves the tracked scrolling column bounds.
                int colEn = viewportBoundaries.getEndCol();
                if(colEn>this.colEnd){
                    reDrawHorizontally = true;
                    if(this.colEnd<viewportBoundaries.getStartCol()){
                        this.colEnd = viewportBoundaries.getStartCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), this.colEnd, viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int colSt = viewportBoundaries.getStartCol();
                    if(colSt < this.colSt){
                        reDrawHorizontally = true;
                        if(this.colSt>viewportBoundaries.getEndCol()){
                            this.colSt = viewportBoundaries.getEndCol();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), this.colSt, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }
                }
            }
        } else if (freezeCellObj.getFreezedPane() == 3) {
            // Code 3: frozen column labels use the default origins. A full pass clears
            // chkFreezedPaneVertically, so freezeColSt and freezeColEnd keep their earlier values.
            if(paintFullViewPort){
                canvasXcor = canvasCellView.getRowHeaderWidth();
                updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasYcor, canvasXcor, "pane1");
                chkFreezedPaneVertically = false;
            }else {
                int rowEn = viewportBoundaries.getEndRow();
                if(rowEn>this.rowEnd){
                    reDrawVertically = true;
                    if(this.rowEnd<viewportBoundaries.getStartRow()){
                        this.rowEnd = viewportBoundaries.getStartRow();
                    }
                    updateHeaderLabel(this.rowEnd, viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int rowSt = viewportBoundaries.getStartRow();
                    if(rowSt<this.rowSt){
                        reDrawVertically = true;
                        if(this.rowSt>viewportBoundaries.getEndRow()){
                            this.rowSt = viewportBoundaries.getEndRow();
                        }
                        updateHeaderLabel(viewportBoundaries.getStartRow(), this.rowSt, viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }
                }
                // When the frozen columns changed, the labels are added and the flag stays true,
                // so the frozen column bounds are refreshed at the end; with no change the flag is
                // cleared.
                int freezeColEnd = viewportBoundaries.getFreezeEndCol();
                if(freezeColEnd>this.freezeColEnd){
                    if(this.freezeColEnd<viewportBoundaries.getFreezeStartCol()){
                        this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), this.freezeColEnd, viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int freezeColSt = viewportBoundaries.getFreezeStartCol();
                    if(freezeColSt < this.freezeColSt){
                        if(this.freezeColSt>viewportBoundaries.getFreezeEndCol()){
                            this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                        }
                        updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), this.freezeColSt, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }else{
                        chkFreezedPaneVertically = false;
                    }
                }
            }
        } else if (freezeCellObj.getFreezedPane() == 1) {
            // Code 1 full pass labels pane1, then pane2 and pane3. updateHeaderLabel acts only on
            // pane0 and pane1, so the pane2 and pane3 calls add no header info.
            if(paintFullViewPort){

                int freezeRowSt = viewportBoundaries.getFreezeStartRow();
                int freezeRowEn = viewportBoundaries.getFreezeEndRow();
                int freezeColSt = viewportBoundaries.getFreezeStartCol();
                int freezeColEn = viewportBoundaries.getFreezeEndCol();
                canvasYcor = canvasCellView.getColHeaderHeight();
                canvasXcor = canvasCellView.getRowHeaderWidth();
                updateHeaderLabel(freezeRowSt, freezeRowEn,  freezeColSt,freezeColEn, 0, 0, canvasYcor, canvasXcor,"pane1");
                int sR = viewportBoundaries.getFreezeStartRow();
                int eR = viewportBoundaries.getFreezeEndRow();
                int sC = viewportBoundaries.getStartCol();
                int eC = viewportBoundaries.getEndCol();
                canvasYcor = canvasCellView.getColHeaderHeight();
                canvasXcor = canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth();
                updateHeaderLabel(sR, eR,  sC, eC, 0, 0, canvasYcor, canvasXcor,"pane2");

                sR = viewportBoundaries.getStartRow();
                eR = viewportBoundaries.getEndRow();
                sC = viewportBoundaries.getFreezeStartCol();
                eC = viewportBoundaries.getFreezeEndCol();
                canvasYcor = canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight();
                canvasXcor = canvasCellView.getRowHeaderWidth();
                updateHeaderLabel(sR, eR,  sC, eC, 0, 0, canvasYcor, canvasXcor,"pane3");
                chkFreezedPaneVertically = false;
            } else{
                // Incremental code 1: each check mirrors the single-freeze cases. Checks labelled
                // as pane2 or pane3 add no header info, and their effect is on the tracked bounds
                // and flags.
                int rowEn = viewportBoundaries.getEndRow();
                if(rowEn>this.rowEnd){
                    reDrawVertically = true;
                    if(this.rowEnd<viewportBoundaries.getStartRow()){
                        this.rowEnd = viewportBoundaries.getStartRow();
                    }
                    updateHeaderLabel(this.rowEnd, viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3");

                }else{
                    int rowSt = viewportBoundaries.getStartRow();
                    if(rowSt<this.rowSt){
                        reDrawVertically = true;
                        if(this.rowSt>viewportBoundaries.getEndRow()){
                            this.rowSt = viewportBoundaries.getEndRow();
                        }
                        updateHeaderLabel(viewportBoundaries.getStartRow(), this.rowSt, viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3");
                    }
                }
                // Remembers whether pane3's column range changed, so the frozen column bounds are
                // still refreshed when pane1's own column check later finds nothing new.
                boolean paneThreeColsChanged;
                int freezeColEnd = viewportBoundaries.getFreezeEndCol();
                if(freezeColEnd>this.freezeColEnd){
                    if(this.freezeColEnd<viewportBoundaries.getFreezeStartCol()){
                        this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), this.freezeColEnd, viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3");
                    paneThreeColsChanged = true;
                }else{
                    int freezeColSt = viewportBoundaries.getFreezeStartCol();
                    if(freezeColSt < this.freezeColSt){
                        if(this.freezeColSt>viewportBoundaries.getFreezeEndCol()){
                            this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                        }
                        updateHeaderLabel(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), viewportBoundaries.getFreezeStartCol(), this.freezeColSt, 0, 0, canvasCellView.getFreezedRowHeadersHeight()+canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane3");
                        paneThreeColsChanged = true;
                    }else{
                        paneThreeColsChanged = false;
                    }
                }


                int freezeRowEnd = viewportBoundaries.getFreezeEndRow();
                if(freezeRowEnd>this.freezeRowEnd){
                    chkFreezedPaneHorizontally = true;
                    if(this.freezeRowEnd < viewportBoundaries.getFreezeStartRow()){
                        this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                    }
                    updateHeaderLabel(this.freezeRowEnd, viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+canvasCellView.getRowHeaderWidth(), "pane2");
                }else{
                    int freezeRowSt = viewportBoundaries.getFreezeStartRow();
                    if(freezeRowSt < this.freezeRowSt){
                        chkFreezedPaneHorizontally = true;
                        if(this.freezeRowSt>viewportBoundaries.getFreezeEndRow()){
                            this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), this.freezeRowSt, viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth(), "pane2");
                    }
                }


                int colEn = viewportBoundaries.getEndCol();
                if(colEn>this.colEnd){
                    reDrawHorizontally = true;
                    if(this.colEnd<viewportBoundaries.getStartCol()){
                        this.colEnd = viewportBoundaries.getStartCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), this.colEnd, viewportBoundaries.getEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth(), "pane2");
                }else{
                    int colSt = viewportBoundaries.getStartCol();
                    if(colSt < this.colSt){
                        reDrawHorizontally = true;
                        if(this.colSt>viewportBoundaries.getEndCol()){
                            this.colSt = viewportBoundaries.getEndCol();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getStartCol(), this.colSt, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getFreezedColHeadersWidth()+ canvasCellView.getRowHeaderWidth(), "pane2");
                    }
                }


                // Second look at the frozen rows, now for pane1. freezeRowEnd may already have
                // been raised by the pane2 check above, which can make this check find nothing
                // new.
                int freezeRowEndNew = viewportBoundaries.getFreezeEndRow();
                if(freezeRowEndNew>this.freezeRowEnd){
                    chkFreezedPaneHorizontally = true;
                    if(this.freezeRowEnd<viewportBoundaries.getFreezeStartRow()){
                        this.freezeRowEnd = viewportBoundaries.getFreezeStartRow();
                    }
                    updateHeaderLabel(this.freezeRowEnd, viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int freezeRowSt = viewportBoundaries.getFreezeStartRow();
                    if(freezeRowSt < this.freezeRowSt){
                        chkFreezedPaneHorizontally = true;
                        if(this.freezeRowSt>viewportBoundaries.getFreezeEndRow()){
                            this.freezeRowSt = viewportBoundaries.getFreezeEndRow();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), this.freezeRowSt, viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }
                }

                // Column Change
                int freezeColEndNew = viewportBoundaries.getFreezeEndCol();
                if(freezeColEndNew>this.freezeColEnd){
                    if(this.freezeColEnd<viewportBoundaries.getFreezeStartCol()){
                        this.freezeColEnd = viewportBoundaries.getFreezeStartCol();
                    }
                    updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), this.freezeColEnd, viewportBoundaries.getFreezeEndCol(), 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                }else{
                    int freezeColSt = viewportBoundaries.getFreezeStartCol();
                    if(freezeColSt < this.freezeColSt){
                        if(this.freezeColSt>viewportBoundaries.getFreezeEndCol()){
                            this.freezeColSt = viewportBoundaries.getFreezeEndCol();
                        }
                        updateHeaderLabel(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), viewportBoundaries.getFreezeStartCol(), this.freezeColSt, 0, 0, canvasCellView.getColHeaderHeight(), canvasCellView.getRowHeaderWidth(), "pane1");
                    }else{
                        chkFreezedPaneVertically = paneThreeColsChanged;
                    }
                }
            }
        } else {
            // With no recognised freeze code, only the scrolling bounds can change.
            chkFreezedPaneVertically = false;
        }

        // Tracked bounds are overwritten with the viewport only where something was labelled.
        if(reDrawVertically){
            this.rowSt = viewportBoundaries.getStartRow();
            this.rowEnd = viewportBoundaries.getEndRow();
        }
        if(reDrawHorizontally){
            this.colSt = viewportBoundaries.getStartCol();
            this.colEnd = viewportBoundaries.getEndCol();
        }
        if(chkFreezedPaneHorizontally){
            this.freezeRowSt = viewportBoundaries.getFreezeStartRow();
            this.freezeRowEnd = viewportBoundaries.getFreezeEndRow();
        }
        if(chkFreezedPaneVertically){
            this.freezeColSt = viewportBoundaries.getFreezeStartCol();
            this.freezeColEnd = viewportBoundaries.getFreezeEndCol();
        }
    }

    private void calcPointsForRange(int rowIndexStart, int rowIndexEnd, int colIndexStart, int colIndexEnd, float dxLine, float dyLine, int canvasYcor, int canvasXcor, String pane,boolean chkVisible) {
        long stTime = System.currentTimeMillis();
        // Any negative index skips the range. The line offsets, canvas origins and chkVisible do
        // not affect which tiles are chosen.
        if(rowIndexStart>=0 && rowIndexEnd>=0 && colIndexStart>=0 && colIndexEnd>=0) {
            getTileRowCol(rowIndexStart,rowIndexEnd,colIndexStart, colIndexEnd, pane);
        }
    }
    private void getTileRowCol(int rowIndexStart, int rowIndexEnd, int colIndexStart, int colIndexEnd, String pane){
        // Index range to tile indices: the pixel edges are divided by 256 and truncated. E.g. rows
        // spanning 300..900 give tile rows 1..3 (300/256 = 1.17, 900/256 = 3.5).
        float topPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(rowIndexStart), 1);

        float bottomPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(rowIndexEnd)+activeSheet.getRowHeight(rowIndexEnd),1);
        int st = 0;
        int en = 0;
        st = (int)(topPixelRow/ 256.0f);
        en = (int) (bottomPixelRow/ 256.0f);

        float leftPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(colIndexStart),1);

        float rightPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(colIndexEnd)+activeSheet.getColumnWidth(colIndexEnd), 1);

        int ltCol = 0;
        int rtCol = 0;
        ltCol = (int) (leftPixelCol/ 256.0f);
        rtCol = (int) (rightPixelCol/ 256.0f);
        // Every tile in the inclusive rectangle is visited. The "i:j:pane" key format is what
        // calcBitmapToBeRedrawn later splits on ':'.
        for(int i=st ; i<=en ; i++) {
            for(int j=ltCol ; j<=rtCol ; j++) {
                updateTileData((String.valueOf(i)+":"+String.valueOf(j)+":"+pane),i,j,pane);
            }
        }
    }
    private void updateTileData(String key, int i, int j, String pane){
        // Tiles already cached with data are left alone. A missing tile gets a fresh
        // TileInfoPreview, which this method passes on but does not store in the cache.
        TileInfoPreview tileInfo = mMemoryCache.get(key);
        if(tileInfo == null || !tileInfo.isDataAvailable()){
            if(tileInfo == null){
                tileInfo = new TileInfoPreview();
            }
            // Tile back to cells: the rows and columns touched by the tile's span of
            // i*256..i*256+256 and j*256..j*256+256.
            int rowHeaderSt = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor((i*256.0f),1));
            int rowHeaderEn = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor((i*256.0f)+ 256.0f,1));
            int colHeaderSt = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor((j*256.0f),1));
            int colHeaderEn = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor((j*256.0f)+ 256.0f,1));
            // The sheet reports whether it holds data for that cell block, and the tile is flagged
            // with the result before its task starts.
            boolean ifVisible = activeSheet.isDataAvailable(rowHeaderSt, colHeaderSt, rowHeaderEn, colHeaderEn);
            tileInfo.setDataAvailable(ifVisible);
            // A key marked as running is not scheduled again. Only incremental passes mark keys,
            // so a full pass may schedule a tile that is already in flight.
            if(!mMemoryCache.isThreadRunning(key)) {
                backgroundTask(rowHeaderSt,rowHeaderEn,colHeaderSt,colHeaderEn,i,j,pane, tileInfo);
                if(!paintFullViewPort){
                    mMemoryCache.addToRunningThreadsCache(key);
                }
            }
        }
    }


    public BitmapCache getmMemoryCache() {
        // Exposes the tile store so callers can read tiles and manage running-key marks.
        return mMemoryCache;
    }

    public void updateHeaderPaint(){
        // Rebuilds all header info from scratch for the current viewport at the sheet zoom.
        // Without freeze info nothing changes.
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        if(freezeCellObj!=null){
            // Clearing first also resets the computed-row and computed-column marks; otherwise
            // every existing index would be skipped.
            clearAllHeaderInfo();
            ViewportBoundariesPreview viewportBoundaries = activeSheet.getViewportBoundaries();
            // Scrolling headers start after the column header plus any frozen row headers, or
            // after the row header plus any frozen column headers.
            calcRowHeaderPaint(viewportBoundaries.getStartRow(), viewportBoundaries.getEndRow(), canvasCellView.getFreezedRowHeadersHeight() + canvasCellView.getColHeaderHeight(), "pane0");
            calcColHeaderPaint(viewportBoundaries.getStartCol(), viewportBoundaries.getEndCol(),canvasCellView.getFreezedColHeadersWidth() + canvasCellView.getRowHeaderWidth(), "pane0");

            //Row Header For Freeze CellsInfo
            if(freezeCellObj.getFreezedPane() == 2 || freezeCellObj.getFreezedPane() == 1){
                calcRowHeaderPaint(viewportBoundaries.getFreezeStartRow(), viewportBoundaries.getFreezeEndRow(), canvasCellView.getColHeaderHeight() , "pane1");
            }
            //Column Header For Freeze CellsInfo
            if(freezeCellObj.getFreezedPane() == 3 || freezeCellObj.getFreezedPane() == 1){
                calcColHeaderPaint(viewportBoundaries.getFreezeStartCol(), viewportBoundaries.getFreezeEndCol(), canvasCellView.getRowHeaderWidth(), "pane1");
            }
        }
    }

    public void clearAllHeaderInfo(){
        // Resets the tracked header bounds to the current viewport and empties all four header
        // infos. It reads the sheet from sheetDetails, so a current sheet must exist.
        rowSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getStartRow();
        rowEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getEndRow();
        colSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getStartCol();
        colEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getEndCol();
        freezeRowSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeStartRow();
        freezeRowEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeEndRow();
        freezeColSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeStartCol();
        freezeColEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeEndCol();
        paneRowHeaderInfo.clearAll();
        paneFreezeColHeaderInfo.clearAll();
        paneColHeaderInfo.clearAll();
        paneFreezeRowHeaderInfo.clearAll();
    }

    private void calcRowHeaderPaint(int rowIndexStart, int rowIndexEnd, int dyLine, String pane) {
        // Only pane0 and pane1 have header info, and hidden headers produce nothing. Panes are
        // compared with ==, so callers pass these literal strings; a negative bound returns early.
        if (!canvasCellView.isHeadersHidden() && ((pane=="pane0") || (pane == "pane1"))) {
            if(rowIndexStart<0 || rowIndexEnd<0){
                return;
            }
            // The walk starts at the first row's zoomed top plus dyLine and adds zoomed heights,
            // each row's bottom becoming the next row's top. E.g. a top of 0 and heights of 20 and
            // 20 give spans 0..20 and 20..40.
            float top = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(rowIndexStart), activeSheet.getZoom()) + dyLine;
            float bottom = 0.0f;
            for (int i = rowIndexStart; i <= rowIndexEnd; i++) {
                bottom = top + GridUtilsPreview.multiplyFactor(activeSheet.getRowHeight(i), activeSheet.getZoom());

                if (pane == "pane0") {
                    updateRowHeader(top, bottom, i, paneRowHeaderInfo);
                }else if (pane == "pane1"){
                    updateRowHeader(top, bottom, i, paneFreezeRowHeaderInfo);
                }

                // -1 from getNextVisibleRow means no further visible row, which ends the walk
                // before rowIndexEnd.
                if (activeSheet.getNextVisibleRow(i) == -1) {
                    break;
                }
                // skip hidden rows; the loop increment moves onto the next visible one
                i = activeSheet.getNextVisibleRow(i) - 1;
                top = bottom;
            }
        }
    }

    private void calcColHeaderPaint(int colIndexStart, int colIndexEnd, int dxLine, String pane) {
        if (!canvasCellView.isHeadersHidden() && ((pane=="pane0") || (pane == "pane1"))) {
            if(colIndexStart<0 || colIndexEnd<0){
                return;
            }
            // Same walk for columns. Zero-width spans are not labelled, and since left equals
            // right they do not move the position.
            float left = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(colIndexStart), activeSheet.getZoom()) + dxLine;
            float right = 0.0f;
            for (int i = colIndexStart; i <= colIndexEnd; i++) {
                right = left + GridUtilsPreview.multiplyFactor(activeSheet.getColumnWidth(i), activeSheet.getZoom());

                if((right-left)>0){
                    if (pane == "pane0") {
                        updateColHeader(left, right, i, paneColHeaderInfo);
                    }else if (pane == "pane1"){
                        updateColHeader(left, right, i, paneFreezeColHeaderInfo);
                    }
                }
                if (activeSheet.getNextVisibleColumn(i) == -1) {
                    break;
                }
                // Jump past hidden columns; the loop's i++ lands on the next visible one.
                i = activeSheet.getNextVisibleColumn(i) - 1;
                left = right;
            }

        }
    }

    private void updateHeaderLabel(int rowIndexStart, int rowIndexEnd, int colIndexStart, int colIndexEnd, float dyLine, float dxLine, int canvasYcor,int canvasXcor, String pane) {
        if (!canvasCellView.isHeadersHidden() && ((pane=="pane0") || (pane == "pane1"))) {
            // Rows and columns are walked independently: a negative row bound skips only the row
            // loop, and a negative column bound skips only the column loop.
            if(rowIndexStart>=0 && rowIndexEnd>=0){
                // dyLine is subtracted and canvasYcor added, turning sheet offsets into canvas
                // positions below the given origin.
                float top = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(rowIndexStart), activeSheet.getZoom()) - dyLine;
                float bottom = 0.0f;
                top+=canvasYcor;
                for (int i = rowIndexStart; i <= rowIndexEnd; i++) {
                    bottom = top + GridUtilsPreview.multiplyFactor(activeSheet.getRowHeight(i), activeSheet.getZoom());

                    if (pane == "pane0") {
                        updateRowHeader(top, bottom, i, paneRowHeaderInfo);
                    }else if (pane == "pane1"){
                        updateRowHeader(top, bottom, i, paneFreezeRowHeaderInfo);
                    }

                    if (activeSheet.getNextVisibleRow(i) == -1) {
                        break;
                    }
                    i = activeSheet.getNextVisibleRow(i) - 1;
                    top = bottom;
                }
            }

            if(colIndexStart>=0 && colIndexEnd>=0) {

                // The column walk uses dxLine and canvasXcor in the same way.
                float left = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(colIndexStart), activeSheet.getZoom()) - dxLine;
                float right = 0.0f;
                left+=canvasXcor;
                for (int i = colIndexStart; i <= colIndexEnd; i++) {
                    right = left + GridUtilsPreview.multiplyFactor(activeSheet.getColumnWidth(i), activeSheet.getZoom());

                    if ((right - left) > 0) {
                        if (pane == "pane0") {
                            updateColHeader(left, right, i, paneColHeaderInfo);
                        } else if (pane == "pane1") {
                            updateColHeader(left, right, i, paneFreezeColHeaderInfo);
                        }
                    }
                    if (activeSheet.getNextVisibleColumn(i) == -1) {
                        break;
                    }
                    i = activeSheet.getNextVisibleColumn(i) - 1;
                    left = right;
                }

            }
        }
    }

    private void updateRowHeaderLinePoints(float x1, float x2, float y1, float y2, PaneInfoPreview paneRowHeaderInfo){
        paneRowHeaderInfo.addRowHeaderLinePoint(x1, x2, y1, y2);
    }

    private void updateColHeaderLinePoints(float x1, float x2, float y1, float y2, PaneInfoPreview paneColHeaderInfo){
        paneColHeaderInfo.addColHeaderLinePoint(x1, x2, y1, y2);
    }

    /**
     * Each row index is laid out once per PaneInfoPreview. Its label spans from 0 to the row
     * header width, and a divider runs the full canvas width at the row's bottom edge.
     */
    private void updateRowHeader(float top, float bottom, int i,PaneInfoPreview paneRowHeaderInfo) {
        if(!paneRowHeaderInfo.getComputedRows(i)){
            paneRowHeaderInfo.setComputedRows(i);
            updateHeaderLabel(0, canvasCellView.getRowHeaderWidth() , top, bottom, paneRowHeaderInfo, i, 1);
            updateRowHeaderLinePoints(0, canvasCellView.getWidth(), bottom, bottom, paneRowHeaderInfo);
        }
    }

    /**
     * Column counterpart: the label spans the column's left..right within the column header
     * height, and a vertical divider at its right edge covers the canvas height.
     */
    private void updateColHeader(float left, float right, int i,PaneInfoPreview paneColHeaderInfo) {
        if(!paneColHeaderInfo.getComputedCols(i)){
            paneColHeaderInfo.setComputedCols(i);
            updateHeaderLabel(left, right, 0, canvasCellView.getColHeaderHeight(), paneColHeaderInfo, i, 2);
            updateColHeaderLinePoints(right, right, 0, canvasCellView.getHeight(), paneColHeaderInfo);
        }
    }

    // Row Header and Col Header Labels

    private void updateHeaderLabel(float left, float right, float top, float bottom, PaneInfoPreview paneRowHeaderInfo, int i, int type){
        // Type 1 is a row label, and any other type a column label. The colour starts as the
        // header colour and may be replaced by filter or selection state.
        int h_text_color = header_text_color;
        // Selection state comes from the sheet's active range and the grid controller's selection
        // box view. If either is null, the default colour stays.
        RangePreview<SelectionPropsPreview> currentSelectedRange = activeSheet.getActiveInfo().getActiveRange();
        CustomSelectionBoxPreview boxView = sheetDetails.getViewControl().getGridController().getSelectionBoxView();
        String text = "";
        if(type!=1){
            // A column label shows the column reference for i. It turns white when the selection
            // box is visible, has selection type 2, and covers this column.
            text = GridUtilsPreview.getColumnReference(i);
            if(currentSelectedRange != null && boxView != null && boxView.getSelectionType() == 2) {
                if (i >= currentSelectedRange.getStartCol() && i <= currentSelectedRange.getEndCol() && boxView.getVisibility()==View.VISIBLE) {
                    h_text_color = Color.WHITE;
                }
            }
        }else{
            // A row label shows i+1, so index 0 reads "1". A data filter that reports the row
            // visible takes precedence and sets a fixed colour parsed from a hex string. Otherwise
            // selection type 1 covering the row turns it white.
            text = String.valueOf(i+1);
            if(activeSheet.getDataFilter()!=null && activeSheet.getDataFilter().isRowVisible(i)){
                h_text_color = Color.parseColor("#AE101F");
            }else if(currentSelectedRange != null && boxView != null && boxView.getSelectionType() == 1) {
                if (i >= currentSelectedRange.getStartRow() && i <= currentSelectedRange.getEndRow() && boxView.getVisibility()==View.VISIBLE) {
                    h_text_color = Color.WHITE;
                }
            }
        }
        // A new paint is built for each label, anti-aliased and filled.
        TextPaint textPaint = createTextPaintObj(h_text_color, Paint.Style.FILL);
        // The size is defaultTextSize minus 3, that is 10.333333, scaled by the sheet zoom.
        float textSize = GridUtilsPreview.multiplyFactor(defaultTextSize - 3, activeSheet.getZoom());
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(robotoMedium);
        // A label too wide for its span is left-aligned and vertically centred, with draw set. One
        // that fits across but not down is top-centred, also with draw set. Otherwise it is
        // centred with draw false.
        float textWidth = getTextWidth(textPaint, text);
        float textHeight = textSize;
        String align = "center";
        boolean draw = false;
        if(right-left<textWidth){
            draw = true;
            align = "centerleft";
        }else if(bottom-top<textHeight){
            draw = true;
            align = "topcenter";
        }
        drawDigit(text, left , right, top, bottom, align,textPaint,paneRowHeaderInfo,i,draw);
    }

    private TextPaint createTextPaintObj(int color, Paint.Style style) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(style);
        return paint;
    }

    private float getTextWidth(TextPaint textPaint, String text) {
        // Width of the whole string at the paint's current size and typeface.
        return textPaint.measureText(text);
    }

    private void drawDigit(String text,float left, float right, float top, float bottom,String align, TextPaint textPaint,PaneInfoPreview paneRowHeaderInfo, int i, boolean draw) {
        // Works out the text origin inside left..right and top..bottom. bottomY lifts the bottom
        // by the font descent so that descenders stay inside the span.
        float width = getTextWidth(textPaint, text);
        float bottomY = bottom - textPaint.getFontMetrics().descent;
        float x = 0 , y = 0;
        float textSize = textPaint.getTextSize();
        // Centred: e.g. left 0, right 40 and a text width of 10 give x = 15. y is the midpoint of
        // top and bottomY plus half the text size.
        if(align.equals("center")){
            x = (left + right)/2 - (width/2);
            y = (top+ bottomY)/2 + (textSize/2);
        }else if(align.equals("topleft")){
            y = top + textSize;
            x = left;
        }else if(align.equals("centerleft")){
            y = (top + bottomY)/2 + (textSize/2);
            x = left;
        }else if(align.equals("bottomleft")){
            // The bottom-anchored variants use top + textSize when draw is set and the text is
            // taller than the space, which keeps its top at the span's top.
            if(draw && top+textSize > bottomY){
                y = top+textSize;
            }else{
                y = bottomY;
            }
            x = left;
        }else if(align.equals("topcenter")){
            x = (left + right)/2 - (width/2);
            y = top + textSize;
        }else if(align.equals("bottomcenter")){
            x = (left + right)/2 - (width/2);
            if(draw && top+textSize > bottomY){
                y = top+textSize;
            }else{
                y = bottomY;
            }
        }else if(align.equals("topright")){
            x = right - width ;
            y = top + textSize;
        }else if(align.equals("centerright")){
            x = right - width ;
            y = (top + bottomY)/2 + (textSize/2);
        }else if(align.equals("bottomright")){
            x = right - width;
            if(draw && top+textSize > bottomY){
                y = top+textSize;
            }else{
                y = bottomY;
            }
        }
        // x never goes left of the span, so over-wide centred or right-aligned text is anchored at
        // the left edge.
        if(x<left){
            x = left;
        }
        // The stored area's bottom adds the descent back, which gives the bottom passed in.
        paneRowHeaderInfo.addTextArea(left, right, top, bottomY + textPaint.getFontMetrics().descent, x, y, text, textPaint, draw, i);
    }

    public PaneInfoPreview getPaneRowHeaderInfo(){
        // The four header infos are filled by the header methods above and handed out for drawing.
        return paneRowHeaderInfo;
    }

    public PaneInfoPreview getPaneFreezeRowHeaderInfo(){
        return paneFreezeRowHeaderInfo;
    }

    public PaneInfoPreview getPaneColHeaderInfo(){
        return paneColHeaderInfo;
    }

    public PaneInfoPreview getPaneFreezeColHeaderInfo(){
        return paneFreezeColHeaderInfo;
    }


    public void resetGridProperties() {
        // Clears running-task marks, all tiles, stale keys, cached maps and header state. The next
        // updatePaneInfo then does a full pass with tiles computed inline on the calling thread.
        mMemoryCache.clearRunningThreadCache();
        valdidateOnUIThread = true;
        paintFullViewPort = true;
        clearAllHeaderInfo();
        cachedCellContentMap.clear();
        cachedCellStyleMap.clear();
        mMemoryCache.clearAll();
        redrawBitmapList.clear();

        // Same viewport snapshot as clearAllHeaderInfo takes just above.
        rowSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getStartRow();
        rowEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getEndRow();
        colSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getStartCol();
        colEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getEndCol();
        freezeRowSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeStartRow();
        freezeRowEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeEndRow();
        freezeColSt = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeStartCol();
        freezeColEnd = sheetDetails.getCurrentSheet().getViewportBoundaries().getFreezeEndCol();
        // The -1 bounds make the next updatePaneInfo seed cacheViewports from the viewport.
        cacheViewports.setStartRow(-1);
        cacheViewports.setStartCol(-1);
        cacheViewports.setEndRow(-1);
        cacheViewports.setEndCol(-1);
    }

    public void updateGridCell(){
        // Reruns a full pass from the stored workbook and sheet with tile work on the executor.
        // Tiles already holding data stay as they are, because updateTileData skips them.
        // updatePaneInfo must have supplied workbook and activeSheet first.
        valdidateOnUIThread = false;
        paintFullViewPort = true;
        clearAllHeaderInfo();
       updatePaneInfo(workbook, activeSheet);
    }

    public float getCoRightPoint(){
        return coRightPoint;
    }

    public float getCoLeftPoint(){
        return coLeftPoint;
    }

    /**
     * Tile store contract: get and put of TileInfoPreview by "i:j:pane" key, a bitmap queue, and a
     * set of keys with a task in flight.
     */
    public interface BitmapCache{
        Bitmap getBitmapFromQueue();
        TileInfoPreview put(String key, TileInfoPreview tile);
        TileInfoPreview get(String key);
        void clearAll();
        void addToRunningThreadsCache(String key);
        void removeFromRunningThreadsCache(String key);
        boolean isThreadRunning(String key);
        void clearRunningThreadCache();
    }
    /**
     * One worker thread per available processor, shared by tile tasks and prefetch jobs.
     */
    ExecutorService executor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    private void backgroundTask(int rowHeaderSt, int rowHeaderEn, int colHeaderSt, int colHeaderEn, int i, int j, String pane, TileInfoPreview tileInfo){
        // In inline mode the task is built with a final false and calcBitmapData runs at once.
        // Otherwise it is built with true and queued on the executor.
        if(valdidateOnUIThread){
            ComputeGridDataPreview data = new ComputeGridDataPreview(canvasCellView.getContext(), rowHeaderSt,rowHeaderEn,colHeaderSt,colHeaderEn,i,j, pane, this,workbook, tileInfo, false);
            data.calcBitmapData();
        }else {
            ComputeGridDataPreview task = new ComputeGridDataPreview(canvasCellView.getContext(), rowHeaderSt, rowHeaderEn, colHeaderSt, colHeaderEn, i, j, pane, this, workbook, tileInfo, true);
            executor.execute(task);
        }

    }

    public void updateBitmapCache(String key, TileInfoPreview task){
        // Stores a computed tile under its key, replacing any earlier entry with the same key.
        mMemoryCache.put(key,task);
    }

    public void invalidateGridFromWorkerThread(){
        // postInvalidate may be called from a worker thread. In inline mode no invalidate is
        // posted.
        if(!valdidateOnUIThread){
            canvasCellView.postInvalidate();
        }
    }

    public boolean isEditCellRange(int startRow, int startCol){
        // True only in edit mode when the selection box starts exactly at the given row and
        // column.
        if(sheetDetails.getViewControl().isInEditMode()){
            int rowSt = sheetDetails.getViewControl().getGridController().getSelectionBoxView().startRow;
            int colSt = sheetDetails.getViewControl().getGridController().getSelectionBoxView().startCol;
            if(rowSt==startRow && colSt == startCol){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public CellContentPreview getCachedCellContent(int row, int col){
        // Reads the content from the active sheet on every call.
        CellContentPreview cellContent = activeSheet.getCellContent(row, col);
        return cellContent;
    }

    public CellStylePreview getCachedCellStyle(int row, int col, CellContentPreview cellContent){
        CellStylePreview cellStyle = null;
        // Resolves the style from workbook, sheet and content through CellStyleUtilPreview on
        // every call.
        cellStyle = CellStyleUtilPreview.getCellStyle(workbook, activeSheet, cellContent, row, col);
        return cellStyle;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public void redrawBitmap(int row, int col){
        // Marks each cached tile overlapping the cell as stale and queues its key once; the next
        // updatePaneInfo recomputes them. E.g. a cell at left 500 with width 100 spans tile
        // columns 1..2 (500/256 = 1.95, 600/256 = 2.34).
        float topPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(row), 1);
        float lftPixel = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(col), 1);

        int leftTile = (int) (lftPixel/256.0f);
        int rightTile = (int) ((lftPixel+GridUtilsPreview.multiplyFactor(activeSheet.getColumnWidth(col),1))/256.0f);
        int bTile = (int) ((topPixelRow+GridUtilsPreview.multiplyFactor(activeSheet.getRowHeight(row),1))/256.0f);
        int topTile = (int) (topPixelRow/256.0f);
        for(int i=topTile;i<=bTile;i++){
            for(int j=leftTile;j<=rightTile;j++){
                // The pane part of the key comes from getPaneArea, so it has to match the pane the
                // tile was stored under, or the lookup returns nothing.
                String pane = getPaneArea(i,j);
                String key = String.valueOf(i)+":"+String.valueOf(j)+":"+pane;
                TileInfoPreview tileInfo = mMemoryCache.get(key);
                // Tiles missing from the cache are skipped, and the contains check keeps each key
                // queued only once.
                if(tileInfo!=null && !redrawBitmapList.contains(key)){
                    tileInfo.setDataAvailable(false);
                    redrawBitmapList.add(key);
                }
            }
        }
    }

    private void calcBitmapToBeRedrawn(){
        // Each key is split back into tile row, tile column and pane. redrawBitmap set
        // dataAvailable to false, which is what makes updateTileData rebuild the tile.
        for(int i=0;i<redrawBitmapList.size();i++){
            String key = (String)redrawBitmapList.get(i);
            if(key!=null){
                updateTileData(key,Integer.parseInt(key.split(":")[0]),Integer.parseInt(key.split(":")[1]), key.split(":")[2]);
            }
        }
        // The queue is emptied only after every key has been processed.
        redrawBitmapList.clear();
    }

    public String getPaneArea(int i, int j){
        // Maps tile indices to a pane name by comparing them directly with the frozen row and
        // column counts. Anything unmatched, including having no freeze info, is pane0.
        String areaType = "pane1";
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        if(freezeCellObj!=null){
            if(freezeCellObj.getFreezedPane() == 2 &&  i<freezeCellObj.getFreezedRows()){
                return areaType;
            }else if(freezeCellObj.getFreezedPane() == 3 && j < freezeCellObj.getFreezedColumns()){
                return areaType;
            }else if(freezeCellObj.getFreezedPane() == 1){
                if(i<freezeCellObj.getFreezedRows() && j < freezeCellObj.getFreezedColumns()){
                    return areaType;
                }else if(i>freezeCellObj.getFreezedRows() && j < freezeCellObj.getFreezedColumns()){
                    return "pane3";
                }else if(i<freezeCellObj.getFreezedRows() && j > freezeCellObj.getFreezedColumns()){
                    return "pane2";
                }
            }
        }
        return "pane0";
    }

    public void cacheBitmapOutsideViewport(int rowSt, int rowEnd, int colSt, int colEnd, String pane){
        // Queues a background job for the given cell range and pane on the executor, whatever
        // valdidateOnUIThread says.
        ComputeGridDataPreview task = new ComputeGridDataPreview(canvasCellView.getContext(), this, workbook, rowSt, rowEnd, colSt, colEnd, pane, false);
        executor.execute(task);
    }

    public void setValidateOnUi(boolean validate){
        // One switch for both flags: true makes the next pass full and inline, false makes passes
        // incremental and pooled.
        valdidateOnUIThread = validate;
        paintFullViewPort = valdidateOnUIThread;
    }

    public void updateBitmapCacheRange(RangePreview selectRange){
        // Delegates to calcLargerViewPort with the same range.
        calcLargerViewPort(selectRange);
    }


    public void calcLargerViewPort(RangePreview selectRange){
        int sR,eR,sC,eC;
        float topPixelRow , bottomPixelRow;
        float leftPixelCol , rightPixelCol;

        // Computes the same widened window as updatePaneInfo, but limits it only by the fixed
        // caps, not by a pane0 range.
        ViewportBoundariesPreview viewportBoundaries = activeSheet.getViewportBoundaries();
        sR = viewportBoundaries.getStartRow();
        eR = viewportBoundaries.getEndRow();
        sC = viewportBoundaries.getStartCol();
        eC = viewportBoundaries.getEndCol();
        topPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(sR), 1);
        bottomPixelRow = GridUtilsPreview.multiplyFactor(activeSheet.getRowTop(eR)+activeSheet.getRowHeight(eR),1);
        leftPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(sC), 1);
        rightPixelCol = GridUtilsPreview.multiplyFactor(activeSheet.getColumnLeft(eC)+activeSheet.getColumnWidth(eC),1);
        float viewableHeight = canvasCellView.getHeight() - canvasCellView.getColHeaderHeight();
        float viewableWidth =  canvasCellView.getWidth() - canvasCellView.getRowHeaderWidth();

        float topRowYCor = topPixelRow - viewableHeight;
        float bottomRowYCor = bottomPixelRow + viewableHeight;
        float leftColXCor = leftPixelCol - viewableWidth;
        float rightColXCor = rightPixelCol + viewableWidth;


        if(!(topRowYCor >0)){
            topRowYCor = 0;
        }
        if(!(leftColXCor >0)){
            leftColXCor = 0;
        }

        int rowSt = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor(topRowYCor,1));
        int rowEn = activeSheet.getRowHeaderPosition(GridUtilsPreview.divideFactor(bottomRowYCor,1));
        int colSt = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor(leftColXCor,1));
        int colEn = activeSheet.getColHeaderPosition(GridUtilsPreview.divideFactor(rightColXCor,1));


        if(colSt < 0){
            rowSt = 0;
        }
        if(colSt < 0){
            colSt = 0;
        }
        if(colEn > 256){
            colEn = 256;
        }
        if(rowEn > 65536){
            rowEn = 65536;
        }

        if(cacheViewports.getStartRow() == -1 || cacheViewports.getEndRow() == -1 || cacheViewports.getStartCol() == -1 || cacheViewports.getEndCol() == -1){
            cacheViewports.setStartRow(viewportBoundaries.getStartRow());
            cacheViewports.setEndRow(viewportBoundaries.getEndRow());
            cacheViewports.setStartCol(viewportBoundaries.getStartCol());
            cacheViewports.setEndCol(viewportBoundaries.getEndCol());
        }
        // The scrolling range starts as the whole window. For each frozen layout, a frozen pane's
        // range is prefetched when selectRange.isSubset reports true for it, and the scrolling
        // range's start then moves past the frozen rows or columns. E.g. 3 frozen rows and a
        // window starting at row 0 give a scrolling range starting at row 3.
        RangePreview viewPortRange = new RangeImplPreview(rowSt, colSt, rowEn, colEn);
        FreezeCellsInfoPreview freezeCellObj = sheetDetails.getFreezeCellObj();
        // Without freeze info nothing is prefetched, and cacheViewports changes only through the
        // seeding above.
        if(freezeCellObj!=null){
            if(freezeCellObj.getFreezedPane() == 2){
                RangePreview paneOneRange = new RangeImplPreview(0, colSt, freezeCellObj.getFreezedRows() -1, colEn);
                if(selectRange.isSubset(paneOneRange)){
                    cacheBitmapOutsideViewport(paneOneRange.getStartRow(), paneOneRange.getEndRow(), paneOneRange.getStartCol(), paneOneRange.getEndCol(), "pane1");
                }
                rowSt = (rowSt < freezeCellObj.getFreezedRows()) ? freezeCellObj.getFreezedRows() : rowSt;
                viewPortRange = new RangeImplPreview(rowSt, colSt, rowEn, colEn);
            }else if(freezeCellObj.getFreezedPane() == 3){
                RangePreview paneThreeRange = new RangeImplPreview(rowSt, 0, rowEn, freezeCellObj.getFreezedColumns()-1);
                if(selectRange.isSubset(paneThreeRange)){
                    cacheBitmapOutsideViewport(paneThreeRange.getStartRow(), paneThreeRange.getEndRow(), paneThreeRange.getStartCol(),paneThreeRange.getEndCol(), "pane1");
                }
                colSt = (colSt < freezeCellObj.getFreezedColumns()) ? freezeCellObj.getFreezedColumns() : colSt;
                viewPortRange = new RangeImplPreview(rowSt, colSt, rowEn, colEn);
            }else if(freezeCellObj.getFreezedPane() == 1){
                RangePreview paneOneRange = new RangeImplPreview(0, 0, freezeCellObj.getFreezedRows()-1, freezeCellObj.getFreezedColumns()-1);
                if(selectRange.isSubset(paneOneRange)){
                    cacheBitmapOutsideViewport(paneOneRange.getStartRow(), paneOneRange.getEndRow(), paneOneRange.getStartCol(),paneOneRange.getEndCol(), "pane1");
                }
                RangePreview paneThreeRange = new RangeImplPreview(rowSt, 0, rowEn, freezeCellObj.getFreezedColumns()-1);
                if(selectRange.isSubset(paneThreeRange)){
                    cacheBitmapOutsideViewport(paneThreeRange.getStartRow(), paneThreeRange.getEndRow(), paneThreeRange.getStartCol(),paneThreeRange.getEndCol(), "pane3");
                }
                RangePreview paneTwoRange = new RangeImplPreview(0, colSt, freezeCellObj.getFreezedRows(), colEn);
                if(selectRange.isSubset(paneTwoRange)){
                    cacheBitmapOutsideViewport(paneTwoRange.getStartRow(), paneTwoRange.getEndRow(), paneTwoRange.getStartCol(),paneTwoRange.getEndCol(), "pane2");
                }
                rowSt = (rowSt < freezeCellObj.getFreezedRows()) ? freezeCellObj.getFreezedRows() : rowSt;
                colSt = (colSt < freezeCellObj.getFreezedColumns()) ? freezeCellObj.getFreezedColumns() : colSt;
                viewPortRange = new RangeImplPreview(rowSt, colSt, rowEn, colEn);
            }

            // The scrolling pane is prefetched under the same isSubset test.
            if(selectRange.isSubset(viewPortRange)){
                cacheBitmapOutsideViewport(viewPortRange.getStartRow(), viewPortRange.getEndRow(), viewPortRange.getStartCol(),viewPortRange.getEndCol(), "pane0");
            }
            // cacheViewports is then set from the header-tracked fields rowSt, colSt, rowEnd and
            // colEnd, not from the widened window.
            cacheViewports.setStartRow(this.rowSt);
            cacheViewports.setStartCol(this.colSt);
            cacheViewports.setEndRow(this.rowEnd);
            cacheViewports.setEndCol(this.colEnd);
        }
    }
}
