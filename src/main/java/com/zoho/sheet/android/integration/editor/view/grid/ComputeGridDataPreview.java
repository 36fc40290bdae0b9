/*
 * Renders spreadsheet cells into 256×256 pixel tile bitmaps and hands each finished tile to the
 * grid controller's cache, optionally invalidating the grid afterwards. In single-tile mode the
 * caller supplies the tile's cell bounds and tile info; in range mode run() works out every tile
 * covering a cell range and renders those not already cached with data. For each tile,
 * calcBitmapData prepares a white bitmap, and calcCellsRect walks the visible rows and columns,
 * computing each cell's rectangle relative to the tile and painting fills, text and icons at once,
 * while grid and border lines are collected into lists and drawn last. The tile fields (bmRow,
 * bmCol, curRowSt to curColEnd, tileInfo, canvas, the line lists and mergeRanges) are shared state
 * overwritten for every tile, so tiles are rendered one after another.
 */
package com.zoho.sheet.android.integration.editor.view.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet.IconSetStylePreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CellInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.DrawGridComponentImplPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.DrawGridComponentPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.GridDataControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.TileInfoPreview;
import com.zoho.sheet.android.integration.utils.CellStyleUtilPreview;

import java.util.ArrayList;
import java.util.Iterator;

import static com.zoho.sheet.android.integration.utils.GridUtilsPreview.divideFactor;
import static com.zoho.sheet.android.integration.utils.GridUtilsPreview.getAlign;
import static com.zoho.sheet.android.integration.utils.GridUtilsPreview.multiplyFactor;
import static com.zoho.sheet.android.integration.utils.GridUtilsPreview.parseColor;

public class ComputeGridDataPreview implements Runnable{

    /**
     * bmRow and bmCol index the tile in 256-pixel steps; curRowSt to curColEnd are the inclusive
     * cell rows and columns the tile covers.
     */
    int curRowSt, curRowEnd, curColSt, curColEnd, bmRow, bmCol;
    Context context;
    WorkbookPreview workbook;
    SheetPreview activeSheet;
    GridDataControllerPreview gridDataController;
    Canvas canvas;
    /**
     * Merged ranges already painted in the current tile; reset for every tile in calcBitmapData,
     * so a merge spanning several tiles is painted again in each one.
     */
    ArrayList mergeRanges = new ArrayList();
    /**
     * 10 points at 96/72 pixels per point, about 13.33; used when a style gives no usable font
     * size.
     */
    float defaultTextSize = 10 * 96/72f;
    /**
     * Line entries (read back as CellInfoPreview) handed to drawBorder.applyBorder while cells are
     * painted and drawn only after every cell of the tile is done.
     */
    private ArrayList gridLineArray = new ArrayList();
    private ArrayList borderLineArray = new ArrayList();
    private ArrayList dashedBorderLineArray = new ArrayList();
    DrawBorderPreview drawBorder;
    DrawTextPreview drawText;
    TileInfoPreview tileInfo;
    /**
     * When true, run() asks the controller to invalidate the grid once rendering ends.
     */
    boolean invalidateGrid = true;
    /**
     * Selects range mode in run(); set only by the range constructor.
     */
    boolean calcMultipleTile = false;
    DrawGridComponentPreview drawGridComponent;

    /**
     * Used only in range mode, where getPaneRowCol turns these cell bounds into tile bounds.
     */
    int rangeStartRow, rangeEndRow, rangeStartCol, rangeEndCol;
    String paneArea;
    /**
     * Which edges of a merged range a bordering cell should draw: the last row gets BOTTOM, the
     * last column RIGHT, the corner both.
     */
    enum BorderType {
        BOTTOM_BORDER,
        RIGHT_BORDER,
        BOTTOM_RIGHT_BORDER
    }

    /**
     * Single-tile mode: the cell bounds and tileInfo must already match tile (bmRow, bmCol), since
     * calcBitmapData uses them without checking.
     */
    public ComputeGridDataPreview(Context context, int curRowSt, int curRowEnd,
                           int curColSt, int curColEnd, int bmRow, int bmCol, String paneArea, GridDataControllerPreview gridDataController, WorkbookPreview workbook, TileInfoPreview tileInfo, boolean invalidateGrid) {
        this.context = context;
        this.curRowSt = curRowSt;
        this.curRowEnd = curRowEnd;
        this.curColSt = curColSt;
        this.curColEnd = curColEnd;
        this.bmRow = bmRow;
        this.bmCol = bmCol;
        this.paneArea = paneArea;
        this.gridDataController = gridDataController;
        this.workbook = workbook;
        this.activeSheet = workbook.getActiveSheet();
        this.tileInfo = tileInfo;
        this.invalidateGrid = invalidateGrid;
        calcMultipleTile = false;
    }

    /**
     * Range mode: tileInfo, bmRow, bmCol and the cell bounds stay unset here and are filled per
     * tile by getPaneRowCol before each render.
     */
    public ComputeGridDataPreview(Context context, GridDataControllerPreview gridDataController, WorkbookPreview workbook, int rangeStartRow, int rangeEndRow,
            int rangeStartCol, int rangeEndCol, final String paneArea, boolean invalidateGrid) {
        this.context = context;
        this.gridDataController = gridDataController;
        this.workbook = workbook;
        this.activeSheet = workbook.getActiveSheet();
        this.rangeStartRow = rangeStartRow;
        this.rangeEndRow = rangeEndRow;
        this.rangeStartCol = rangeStartCol;
        this.rangeEndCol = rangeEndCol;
        this.invalidateGrid = invalidateGrid;
        this.paneArea = paneArea;
        calcMultipleTile = true;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        if (calcMultipleTile) {
            getPaneRowCol();
        } else {
            calcBitmapData();
        }
        if (invalidateGrid) {
            gridDataController.invalidateGridFromWorkerThread();
        }
    }

    public void calcBitmapData() {

        // Sheet pixel position of the tile's top-left corner; e.g. bmRow 2, bmCol 1 gives top 512,
        // left 256, and every cell rectangle is shifted by these to tile coordinates.
        float top =  (bmRow * 256), left = (bmCol * 256);
        // Fresh lists per tile so merges and lines from a previous tile don't carry over.
        mergeRanges = new ArrayList();
        gridLineArray = new ArrayList();
        borderLineArray = new ArrayList();
        dashedBorderLineArray = new ArrayList();
        // Cache key "row:col:pane"; the same format is used for the running-thread mark and for
        // lookups in getPaneRowCol.
        String sheetInfoKey = String.valueOf(bmRow) + ":" + String.valueOf(bmCol) + ":" + paneArea;
        // A bitmap from the cache's queue is reused when one is there; it is erased first because
        // it can still hold an older tile's pixels.
        Bitmap mBitmap = gridDataController.getmMemoryCache().getBitmapFromQueue();
        if(mBitmap == null) {
            mBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        }
        mBitmap.eraseColor(Color.TRANSPARENT);
        // This canvas replaces any set through setCanvas, and the helpers created in calcCellsRect
        // draw on it.
        canvas = new Canvas(mBitmap);
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // White base so cells without a background colour render white instead of transparent.
        canvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), paint);

        calcCellsRect(curRowSt, curRowEnd,
                curColSt, curColEnd,
                top, left, false);
        // The bitmap is attached only after all drawing, then the tile is published under its key.
        tileInfo.setBitmap(mBitmap);

        gridDataController.updateBitmapCache(sheetInfoKey, tileInfo);
    }

    /**
     * Walks the tile's cell bounds row by row, turning sheet offsets into tile-relative
     * rectangles; top and left are the tile's sheet position. Merged cells go to
     * calcMergeCellAreaPoints, others to paintCellComponent, and collected lines are drawn at the
     * end.
     */
    public void calcCellsRect(int curRowSt, int curRowEnd,
                              int curColSt, int curColEnd,
                              float top, float left, boolean calcForCurCell){
        // Helpers are rebuilt on each call and drawText binds to the current canvas, so canvas
        // must already be set.
        drawGridComponent = new DrawGridComponentImplPreview(context);
        drawText = new DrawTextPreview(context, drawGridComponent, this, workbook, canvas);
        drawBorder = new DrawBorderPreview(context, this, gridDataController, activeSheet.isGridlineVisible());
        activeSheet.getViewportBoundaries();
        
        float rTop = 0, rLeft = 0, rButtom = 0, rRight = 0;
        // Top of the first row relative to the tile; it can be negative when the row starts above
        // the tile.
        rTop = multiplyFactor(activeSheet.getRowTop(curRowSt), 1) - top;

        for (int r = curRowSt; r <=curRowEnd; r++) {
            
            // Overlay points reset at each row start so text overflow tracked in one row isn't
            // applied to the next.
            drawText.setCoLeftPoint(-1);
            drawText.setCoRightPoint(-1);
            rButtom = rTop + multiplyFactor(activeSheet.getRowHeight(r), 1);
            // Zero-height rows draw nothing but still move to the next visible row.
            if((rButtom - rTop) > 0) {
                rLeft = multiplyFactor(activeSheet.getColumnLeft(curColSt), 1) - left;

                for (int c = curColSt; c <= curColEnd; c++) {
                    
                    rRight = rLeft + multiplyFactor(activeSheet.getColumnWidth(c), 1);

                    if((rRight - rLeft) > 0) {
                        RangePreview mergeCell = activeSheet.getMergeCell(r,c);
                        if (mergeCell != null) {
                            calcMergeCellAreaPoints(mergeCell,
                                    rLeft, rRight,
                                    rTop, rButtom, r, c, top, left, curColEnd, calcForCurCell);
                        } else {
                            paintCellComponent(rLeft, rRight, rTop,
                                    rButtom, r, c, false, curColEnd, top, left);
                        }
                    }
                   
                    // Setting c to the next visible column minus one makes the loop's c++ land on
                    // it; -1 means no visible column follows, ending the row.
                    if (activeSheet.getNextVisibleColumn(c) == -1) {
                        break;
                    } else {
                        c = activeSheet.getNextVisibleColumn(c)-1;
                    }

                    // rLeft continues from rRight, so skipped columns add no width to the layout.
                    rLeft = rRight;
                }
            }
            
            if (activeSheet.getNextVisibleRow(r) == -1) {
                break;
            } else {
                // Same skip as for columns: the loop's r++ then lands on the next visible row, and
                // rTop continues from rButtom.
                r = activeSheet.getNextVisibleRow(r)-1;
            }
            rTop = rButtom;
        }

        // Lines are drawn after every cell so later fills and text in this tile can't cover them.
        drawBorderLines();
        // Clears the mark set by getPaneRowCol before rendering, once this tile's drawing is done.
        gridDataController.getmMemoryCache().removeFromRunningThreadsCache(String.valueOf(bmRow) + ":" + String.valueOf(bmCol) + ":" + paneArea);
    }

    /**
     * Draws in the order grid lines, solid borders, dashed borders, so each later kind lies over
     * earlier ones, then empties the lists.
     */
    private void drawBorderLines() {
        Iterator itr = gridLineArray.iterator();
        while (itr.hasNext()) {
            CellInfoPreview cellInfo = (CellInfoPreview) itr.next();
            float bT = cellInfo.getBottomPoint();
            float tP = cellInfo.getTopPoint();
            float lP = cellInfo.getLeftPoint();
            float rP = cellInfo.getRightPoint();
            drawGridComponent.drawLine(canvas, lP, tP, rP, bT);
        }

        itr = borderLineArray.iterator();
        while (itr.hasNext()) {
            CellInfoPreview cellInfo = (CellInfoPreview) itr.next();
            Paint p = cellInfo.getPaint();
            float bT = cellInfo.getBottomPoint();
            float tP = cellInfo.getTopPoint();
            float lP = cellInfo.getLeftPoint();
            float rP = cellInfo.getRightPoint();
            drawGridComponent.drawBorderLine(canvas, lP, tP, rP, bT, p);
        }

        itr = dashedBorderLineArray.iterator();
        while (itr.hasNext()) {
            CellInfoPreview cellInfo = (CellInfoPreview) itr.next();
            Paint p = cellInfo.getPaint();
            float bT = cellInfo.getBottomPoint();
            float tP = cellInfo.getTopPoint();
            float lP = cellInfo.getLeftPoint();
            float rP = cellInfo.getRightPoint();
            drawGridComponent.drawDashedBorderLine(canvas, new Path(), lP, tP, rP, bT, p);
        }

        clearBorderInfo();
    }

    private void clearBorderInfo(){
        gridLineArray.clear();
        borderLineArray.clear();
        dashedBorderLineArray.clear();
    }

    /**
     * Each visible cell of a merge may draw its part of the merge's outer border, while the
     * merge's content is painted once across the whole merged rectangle.
     */
    private void calcMergeCellAreaPoints(RangePreview mergeCell, float rLeft, float rRight, float rTop, float rButtom,
                                         int row, int col, float top, float left, int curColEnd, boolean clacForCurCell) {

        
        int mergeStartRow = mergeCell.getStartRow();
        int mergeRowSpan = mergeCell.getRowSpan();
        int mergeStartCol = mergeCell.getStartCol();
        int mergeColSpan = mergeCell.getColSpan();
        // End index is start plus span, e.g. start row 4 with row span 2 gives mergeEndRow 6; only
        // cells on that row or column take border work below.
        int mergeEndRow = mergeStartRow + mergeRowSpan;
        int mergeEndCol = mergeStartCol + mergeColSpan;

        
        // BOTTOM_RIGHT is the default, kept when the cell is both on the end row and end column.
        if (row == mergeEndRow || col == mergeEndCol) {
            BorderType borderType = BorderType.BOTTOM_RIGHT_BORDER;
            if (row == mergeEndRow && col != mergeEndCol) {
                borderType = BorderType.BOTTOM_BORDER;
            } else if (row != mergeEndRow && col == mergeEndCol) {
                borderType = BorderType.RIGHT_BORDER;
            }
            applyBorderForMerge(rLeft, rTop, rRight, rButtom, row, col, false, borderType);
        }

        
        // The first cell of the merge met in this tile paints it; the check depends on
        // RangePreview equality between getMergeCell results.
        if (!mergeRanges.contains(mergeCell)) {
            mergeRanges.add(mergeCell);

            
            // Full merged rectangle in tile coordinates, from the start row's top to the end row's
            // bottom and from the start column's left to the end column's right; it may extend
            // past the tile.
            float rEachMergeTop = multiplyFactor(activeSheet.getRowTop(mergeStartRow), 1) - top;
            float rEachMergeBottom = multiplyFactor(activeSheet.getRowTop(mergeEndRow), 1)
                    + multiplyFactor(activeSheet.getRowHeight(mergeEndRow), 1) - top;
            float rEachMergeLeft = multiplyFactor(activeSheet.getColumnLeft(mergeStartCol), 1) - left;
            float rEachMergeRight = multiplyFactor(activeSheet.getColumnLeft(mergeStartCol + mergeColSpan), 1)
                    + multiplyFactor(activeSheet.getColumnWidth(mergeStartCol + mergeColSpan), 1) - left;

            // skipBorder true because merge borders are drawn by applyBorderForMerge for the edge
            // cells instead.
            paintCellComponent(rEachMergeLeft, rEachMergeRight, rEachMergeTop,
                    rEachMergeBottom, mergeStartRow, mergeStartCol, true, curColEnd, top, left);
        }
    }

    /**
     * Paints one cell or merged rectangle: background, lock and note markers, checkbox or text (or
     * text overflowing from another column), filter button, icon set, then border entries unless
     * skipBorder is set.
     */
    private void paintCellComponent(float rLeft, float rRight, float rTop, float rButtom, int row, int col,
                                    boolean skipBorder, int curColEnd, float top, float left) {
        float textSize = defaultTextSize;
        boolean applyBGColor = false;

        // Faulty cells get a header-coloured box with a divider outline and nothing else, not even
        // borders.
        if(activeSheet.isFaulty(row, col)) {
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setColor(ContextCompat.getColor(context, R.color.header_bg_color));
            canvas.drawRect(rLeft, rTop, rRight, rButtom, p);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(ContextCompat.getColor(context, R.color.header_divider));
            canvas.drawRect(rLeft, rTop, rRight, rButtom, p);
            return;
        }

        // Both cached content and style must be present, otherwise nothing is drawn for the cell.
        CellContentPreview cellContent = gridDataController.getCachedCellContent(row, col);
        CellStylePreview cellStyle = gridDataController.getCachedCellStyle(row, col, cellContent);
        if (cellStyle != null && cellContent != null) {

            applyBGColor = applyBackgroundColor(cellStyle, rLeft, rTop, rRight, rButtom, row, col);
            String displayValue = cellContent.getDisplayValue();
            // The lock marker for protected cells is drawn only when the workbook isn't locked for
            // this sheet.
            if(!workbook.isLocked(activeSheet.getAssociatedName())) {
                if (activeSheet.isProtectedCell(row, col)) {
                    drawGridComponent.drawLockCell(canvas, rLeft, rTop, rRight, rButtom);
                }
            }

            if(cellContent.hasNote()) {
                Paint paint = createPaintObj(context.getResources().getColor(R.color.cell_note_color), Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(2f);
                drawGridComponent.drawNotePath(canvas, paint, new Path(), rLeft, rTop, rRight, rButtom);
            }

            String align = getAlign(cellStyle.getVerticalAlign(), cellStyle.getHorizontalAlign(), cellContent);

            textSize = getFontSize(cellStyle);

            
            boolean isContentHidden = activeSheet.isCellContentHidden(row, col);

            boolean hasCheckbox = activeSheet.hasCheckbox(row, col);
            // A checkbox cell that carries a non-empty hyperlink is handled like text instead of
            // as a checkbox.
            boolean cbHasLink = hasCheckbox && cellContent.getHyperLink() != null && !cellContent.getHyperLink().isEmpty();
            IconSetStylePreview iconSetStyle = activeSheet.getIconSetCellStyle(row, col);
            boolean isIconDrawn = iconSetStyle != null;

            // Reached by a checkbox without link, then by non-empty visible text; any other case
            // (empty, hidden, or linked checkbox with no text) falls to the overlay branch.
            if (hasCheckbox && !cbHasLink) {
                drawGridComponent.drawCheckBox(canvas, displayValue,
                        1, rLeft, rTop, rRight, rButtom);
            } else if (displayValue != null && !displayValue.isEmpty() && (!isContentHidden)) {
                drawText.calcTextPoints(rLeft, rTop, rRight, rButtom, row, col, cellContent, cellStyle, textSize, skipBorder, displayValue, align, curColEnd, isIconDrawn, false);
            }
             else {
                 // empty cell that is overlaid by text flowing in from another column of the same row
                 if(cellContent.getCellOverLaySourceVal((row + ":" + col)) != -1){ 
                        // The source column comes from the map keyed "row:col"; -1 there means no
                        // cell overflows into this one.
                        int sourceCol = cellContent.getCellOverLaySourceVal((row+ ":" + col));
                        CellContentPreview sourceCellContent = gridDataController.getCachedCellContent(row, sourceCol);
                        // The mapping is cleared when the source is faulty, has no style or no
                        // display value, so the stale overlay isn't tried again.
                        if(activeSheet.isFaulty(row, sourceCol)) {
                            cellContent.setCellOverLayMapVal(row+ ":" + col,-1);
                        } else {
                            CellStylePreview sourceCellStyle = gridDataController.getCachedCellStyle(row, sourceCol, sourceCellContent);

                            if(sourceCellStyle == null){
                                cellContent.setCellOverLayMapVal(row+ ":" + col,-1);
                            }else {
                                String sourceAlign = getAlign(sourceCellStyle.getVerticalAlign(), sourceCellStyle.getHorizontalAlign(), sourceCellContent);
                                
                                boolean isSourceColLeft = false;
                                // Left and right alignments always count; centre alignments count
                                // only when sourceCol differs from col, since the both-ways
                                // inequality holds just for equal columns.
                                if ((sourceAlign.equals("bottomleft") || sourceAlign.equals("topleft") || sourceAlign.equals("centerleft")
                                        || sourceAlign.equals("bottomright") || sourceAlign.equals("topright") || sourceAlign.equals("centerright")) ||
                                        ((sourceAlign.equals("center") || sourceAlign.equals("topcenter") || sourceAlign.equals("bottomcenter")) && (!(sourceCol >= col && col >= sourceCol)))) {
                                    isSourceColLeft = true;
                                }
                                
                                if (isSourceColLeft) {
                                    // Text is laid out in the source column's rectangle with this
                                    // row's top and bottom, letting drawText place overflow that
                                    // reaches the current cell.
                                    float sourceLeft = multiplyFactor(activeSheet.getColumnLeft(sourceCol), 1) - left;
                                    float sourceRight = sourceLeft + multiplyFactor(activeSheet.getColumnWidth(sourceCol), 1);
                                    textSize = getFontSize(sourceCellStyle);
                                    displayValue = sourceCellContent.getDisplayValue();
                                    final boolean hasIconSetOverLayer = activeSheet.getIconSetCellStyle(row, sourceCol) != null;
                                    align = sourceAlign;
                                    if(displayValue != null){
                                        // The final true marks this as an overlay draw, with the
                                        // source cell's own style, size and icon-set state.
                                        drawText.calcTextPoints(sourceLeft, rTop, sourceRight, rButtom, row, sourceCol, sourceCellContent, sourceCellStyle, textSize, skipBorder, displayValue, sourceAlign, curColEnd, hasIconSetOverLayer, true);
                                    }else{/*displayValue==null*/
                                        cellContent.setCellOverLayMapVal(row+ ":" + col,-1);
                                    }
                                }
                            }
                        }
                    }
            }

            
            applyFilter(rLeft, rTop, rRight, rButtom, row, col);

            if(isIconDrawn) {
                // Default-size icon sets use the default text size instead of the cell's font
                // size.
                if(iconSetStyle.isDefaultIconSize()){
                    textSize = multiplyFactor(defaultTextSize, 1);
                }
                if(hasCheckbox){
                    // Checkbox cells force the icon to the centre alignment.
                    align = "center";
                }
                // When overflowing text has set an overlay right point, the icon is laid out up to
                // that point instead of the cell's own right edge.
                if(drawText.getCoRightPoint() !=-1){
                    applyIconSet(rLeft, drawText.getCoRightPoint(), rTop, rButtom, align, isContentHidden, textSize, iconSetStyle);
                } else{
                    applyIconSet(rLeft, rRight, rTop, rButtom, align, isContentHidden, textSize, iconSetStyle);
                }
            }

            if (!skipBorder) {
                // Row 65535 and column 255 are treated as the last index, so no neighbour beyond
                // them is looked up; the neighbour flags go to applyBorder with the line lists.
                boolean nextRowBGColor = row == 65535 ? false : cellContainsBgColor(row + 1, col);
                boolean nextColBGColor = col == 255 ? false : cellContainsBgColor(row, col + 1);
                drawBorder.applyBorder(cellStyle, rLeft, rTop, rRight, rButtom, applyBGColor, row, col, BorderType.BOTTOM_RIGHT_BORDER, gridLineArray, borderLineArray, dashedBorderLineArray, nextRowBGColor, nextColBGColor);
            }
        }
    }

    private Paint createPaintObj(int colorID, Paint.Style type) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(colorID);
        paint.setStyle(type);
        return paint;
    }

    /**
     * Parses the style's font size string; with no usable style the default size is returned.
     */
    private float getFontSize(CellStylePreview cellStyle) {
        float textSize = multiplyFactor(defaultTextSize, 1);
        if (cellStyle != null) {
            if (CellStyleUtilPreview.checkForStyle(cellStyle.getFontSize())) {
                String fontSize = String.valueOf(defaultTextSize);
                if (cellStyle.getFontSize().contains("pt")) {
                    fontSize = cellStyle.getFontSize().replace("pt", "");
                    // Point values convert at 0.75 points per pixel, e.g. "12pt" gives 16 before
                    // multiplyFactor; a string that doesn't parse after stripping throws
                    // NumberFormatException.
                    textSize = multiplyFactor(Float.valueOf(fontSize) / (float)0.75, 1);
                } else if (cellStyle.getFontSize().contains("\"")) {
                    fontSize = cellStyle.getFontSize().replace("\"", "");
                    // Values marked with a double or single quote are stripped of it and used as
                    // pixel values.
                    textSize = multiplyFactor(Float.valueOf(fontSize), 1);
                } else if (cellStyle.getFontSize().contains("'")) {
                    fontSize = cellStyle.getFontSize().replace("'", "");
                    textSize = multiplyFactor(Float.valueOf(fontSize), 1);
                } else {
                    // Any other form falls back to the default size.
                    textSize = multiplyFactor(Float.valueOf(fontSize), 1);
                }
            }
        }
        return textSize;
    }

    /**
     * Border work for one edge cell of a merge; returns without drawing when the cell has no
     * cached content.
     */
    private void applyBorderForMerge(float rLeft, float rTop, float rRight, float rButtom, int row, int col, boolean applyBGColor, BorderType borderType) {
        CellContentPreview cellContent = gridDataController.getCachedCellContent(row,col);
        if (cellContent == null) {
            return;
        }
        CellStylePreview cellStyle  = gridDataController.getCachedCellStyle(row,col,cellContent);
        boolean nextRowBGColor = row == 65535 ? false : cellContainsBgColor(row + 1, col);
        boolean nextColBGColor = col == 255 ? false : cellContainsBgColor(row, col + 1);
        drawBorder.applyBorder(cellStyle,rLeft, rTop, rRight, rButtom, applyBGColor, row, col, borderType, gridLineArray, borderLineArray, dashedBorderLineArray, nextRowBGColor, nextColBGColor);
    }

    /**
     * Fills the cell when the style has a background colour and reports whether it did, which
     * applyBorder receives.
     */
    private boolean applyBackgroundColor(CellStylePreview cellStyle,float rLeft, float rTop, float rRight, float rButtom, int row, int col) {
        String bgColor = cellStyle.getBackgroundColor();
        if (CellStyleUtilPreview.checkForStyle(bgColor)) {
            int colorID = parseColor(bgColor);
            drawGridComponent.drawBackgroundColor(canvas, colorID, rLeft, rTop, rRight, rButtom);
            return true;
        }else {
            return false;
        }
    }

    /**
     * True only when the neighbour has cached content and a style whose background colour passes
     * checkForStyle.
     */
    private boolean cellContainsBgColor(int nextRow, int nextCol) {

        CellContentPreview cellContent = gridDataController.getCachedCellContent(nextRow,nextCol);
        CellStylePreview cellStyle  = gridDataController.getCachedCellStyle(nextRow,nextCol,cellContent);

        if (cellStyle != null && cellContent != null && CellStyleUtilPreview.checkForStyle(cellStyle.getBackgroundColor()))
        {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Draws nothing unless a filter exists and this cell is a filter header; the image is "TRUE"
     * when criteria are applied to the column.
     */
    private void applyFilter(float rLeft, float rTop, float rRight, float rButtom, int row, int col) {
        if (activeSheet.getDataFilter() == null ||
                activeSheet.getDataFilter().isFilterHeader(row, col) == false) {
        } else if (activeSheet.getDataFilter().isCrtiteriaAppliedHeader(col)) {
            drawGridComponent.drawFilterImg(canvas, "TRUE", 1, rLeft, rTop, rRight, rButtom);
        } else {
            drawGridComponent.drawFilterImg(canvas, "FALSE", 1, rLeft, rTop, rRight, rButtom);
        }
    }

    /**
     * Places a square icon of side textSize inside a 5-pixel padding by alignment; e.g. "center"
     * in a 0..100 by 0..20 cell with size 13.33 gives top (5+20)/2 − 6.67 ≈ 5.83.
     */
    private  void applyIconSet(float rLeft, float rRight, float rTop, float rButtom, String align, boolean isContentHidden, float textSize, IconSetStylePreview iconSetStyle){
        final float horizontalPadding = 5, verticalPadding = 5;
        float left = rLeft+horizontalPadding;
        float top = rTop+verticalPadding;
        float iconSize = textSize;
        if(align.equals("center")) {
            float containerWidth =  (left + rRight)/2;
            float containerHeight =  (top + rButtom)/2  ;
            top = containerHeight - iconSize/2;
            left = containerWidth - iconSize/2;
        }else if(align.equals("topleft")){
            top = top;
            left = left;
        }else if(align.equals("centerleft")){
            top = ((top + rButtom)/2 ) - iconSize/2;
            left =  left ;
        }else if(align.equals("bottomleft")){
            top = rButtom - iconSize;
            left = left;
        }else if(align.equals("topcenter")){
            top = top;
            left =  ((left + rRight)/2) - iconSize/2;
        }else if(align.equals("bottomcenter")){
            top = rButtom - iconSize;
            left =  ((left + rRight)/2) - iconSize/2;
        }else if(align.equals("topright")){
            top = top;
            left = rRight - iconSize;
        }else if(align.equals("centerright")){
            top = ((top + rButtom)/2) - iconSize/2;
            left =  rRight - iconSize;
        }else if(align.equals("bottomright")){
            top = rButtom - iconSize;
            left =  rRight - iconSize;
        }else {
            // Unknown alignments start at 0,0; top stays 0 while left is raised to rLeft plus
            // padding by the check below.
            top = 0;
            left = 0;
        }
        // the aligned position is only kept when the cell text is hidden
        if(left < rLeft + horizontalPadding || !isContentHidden){
            left = rLeft + horizontalPadding;
        }
        drawGridComponent.drawIconSets(canvas, iconSetStyle.getIconName(), iconSetStyle.getIconColor(), iconSetStyle.getRotation(), iconSize, left, top, rRight, rButtom);
    }


    private float getCellOverlayRightPoint() {
        return drawText.getCoRightPoint();
    }

    private void setCellOverlayRightPoint(int point) {
        drawText.setCoRightPoint(point);
    }

    /**
     * Returns true when an overlay right point is set and rRight is left of that point plus text
     * padding; otherwise clears the point to -1 and returns false.
     */
    public boolean skipRightBorder(float rRight) {
        boolean skipRightBorder = false;
        if (!(getCellOverlayRightPoint() != -1 && rRight < (getCellOverlayRightPoint() + gridDataController.getTextPadding()))) {
            setCellOverlayRightPoint(-1);
        } else {
            skipRightBorder = true;
        }
        return skipRightBorder;
    }

    /**
     * Inclusive check against the tile's column bounds.
     */
    public boolean colExistInCurrentBitmap(int col) {
        if (col >= curColSt && col <= curColEnd) {
            return true;
        }
        return false;
    }

    public void redrawBitmap(int row, int col) {
        this.gridDataController.redrawBitmap(row,col);
    }

    public boolean isEditCellRange(int row,int sourceCol){
        return gridDataController.isEditCellRange(row,sourceCol);

    }

    public int getTextPadding(){
        return gridDataController.getTextPadding();
    }

    /**
     * Turns the range into tile indices by integer division of pixel edges by 256, e.g. a range
     * from pixel 300 to 900 covers tile rows 1 to 3, then renders each tile of that block in turn.
     */
    public void getPaneRowCol() {
        float topPoint = multiplyFactor(activeSheet.getRowTop(rangeStartRow), 1);
        int startRow = (int) (topPoint / 256);
        int bottomPoint = (int)(multiplyFactor(activeSheet.getRowTop(rangeEndRow) + activeSheet.getRowHeight(rangeEndRow),1));
        int endRow = bottomPoint / 256;

        float leftPoint = multiplyFactor(activeSheet.getColumnLeft(rangeStartCol), 1);
        int startCol = (int)(leftPoint / 256);
        float rightPoint = multiplyFactor(activeSheet.getColumnLeft(rangeEndCol) + activeSheet.getColumnWidth(rangeEndCol), 1);
        int endCol = (int)(rightPoint / 256);

        for (int row = startRow; row <= endRow; row++) {
            for (int col = startCol; col <= endCol; col++) {
                bmRow = row;
                bmCol = col;
                // Each tile's cell bounds are the header positions at its top and bottom pixel
                // edges, so edge cells partly outside the tile are included.
                topPoint = row * 256;
                float rrTop = topPoint;
                curRowSt = activeSheet.getRowHeaderPosition(divideFactor(rrTop, 1));
                curRowEnd = activeSheet.getRowHeaderPosition(divideFactor(rrTop + 256, 1));
                leftPoint = col * 256;
                float rrLeft = leftPoint;
                curColSt = activeSheet.getColHeaderPosition(divideFactor(rrLeft, 1));
                curColEnd = activeSheet.getColHeaderPosition(divideFactor(rrLeft + 256, 1));
                String sheetInfoKey = String.valueOf(row) + ":" + String.valueOf(col) + ":" + paneArea;
                TileInfoPreview tileInfo = gridDataController.getmMemoryCache().get(sheetInfoKey);
                // Tiles already cached with data are skipped; a cached tile without data is reused
                // and filled in.
                if (tileInfo == null || !tileInfo.isDataAvailable()) {
                    if (tileInfo == null) {
                        tileInfo = new TileInfoPreview();
                    }
                    this.tileInfo = tileInfo;
                    tileInfo.setDataAvailable(activeSheet.isDataAvailable(curRowSt, curColSt, curRowEnd, curColEnd));
                    // The running mark is set before rendering and removed at the end of
                    // calcCellsRect.
                    gridDataController.getmMemoryCache().addToRunningThreadsCache(sheetInfoKey);
                    calcBitmapData();
                }
            }
        }
    }
}
