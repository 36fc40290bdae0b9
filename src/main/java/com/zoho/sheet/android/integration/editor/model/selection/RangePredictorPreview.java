/*
 * Turns touch positions on the sheet grid into a selection range of row and column indices while a
 * selection is dragged. Screen coordinates are first shifted by scroll and freeze offsets, then
 * split into a fixed anchor (fixedX, fixedY), a moving end and an active cell (actX, actY), all
 * kept in fields shared across calls. getRange starts a gesture and picks the anchor from the
 * dragged handle number, and modify reuses that anchor for later moves. setFixedRange must supply
 * fixedRange before edge handles 1, 3, 5 or 7 are dragged. The box is then ordered and, for corner
 * or new drags, widened by the sheet's merged ranges.
 */
package com.zoho.sheet.android.integration.editor.model.selection;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.impl.FillSeriesImplPreview;
import com.zoho.sheet.android.integration.editor.model.selection.type.impl.RangeSelectionImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Iterator;
import java.util.List;

public class RangePredictorPreview {

    /**
     * Log tag taken from RangeSelectionImplPreview, so these logs appear under that class's name.
     */
    private static final String TAG = RangeSelectionImplPreview.class.getSimpleName();
    /**
     * Anchor corner in scrolled sheet coordinates; the header handlers may overwrite it for edge
     * handles.
     */
    public float fixedX, fixedY;
    public float actX, actY;
    FreezeCellsInfoPreview freezeCellObj;
    /**
     * 0 selects cells; 1 pins columns to 0 through 255 so whole rows are taken; 2 pins rows to 0
     * through 65535 so whole columns are taken, as the handlers below force.
     */
    int tapType;
    /**
     * Handle being dragged: -1 before any handle, 0 and 4 are opposite corners that swap when the
     * drag crosses the range, and 1, 3, 5, 7 are edges that each move only one axis.
     */
    int point;
    /**
     * Range captured when the drag began; the handlers for points 1, 3, 5 and 7 read it without a
     * null check, so it must be set through setFixedRange first.
     */
    RangePreview<SelectionPropsPreview> fixedRange;
    /**
     * The merge branches in the header handlers run only when both flags are true, so a stale
     * headerOverlapsMerge from an earlier range has no effect while containsMerge is false.
     */
    boolean containsMerge = false;
    boolean headerOverlapsMerge = false;


    /**
     * point starts at -1, the value for which both anchor predictors use the touch itself and
     * mergeHiddenRangeHandler still widens the range.
     */
    public RangePredictorPreview(int tapType,boolean isReadOnly,FreezeCellsInfoPreview freezeCellObj) {
        this.freezeCellObj = freezeCellObj;
        this.tapType = tapType;
        this.fixedRange = null;
        this.point=-1;
    }

    /**
     * Starts or re-anchors a drag. The X prediction can flip this.point between 0 and 4 before the
     * Y prediction reads it, so the two calls must stay in this order. The header handlers may
     * rewrite this.fixedX or this.fixedY, which is why the final build reads the fields after
     * them; its widening check gets the caller's point, not the possibly flipped field.
     */
    public RangePreview getRange(SheetPreview sheet, float curX, float curY, int point, RangePreview oldRange) {
        this.point = point;
        // Adds scroll, which depends on the freeze setup, so all later comparisons happen in sheet
        // coordinates rather than view coordinates.
        float actualCurX = GridUtilsPreview.addHorScroll(sheet, freezeCellObj, curX);
        float actualCurY = GridUtilsPreview.addVerScroll(sheet, freezeCellObj, curY);
        // Only a new gesture seeds the active cell; a re-anchor keeps it and lets trimActiveCoords
        // pull it back inside the box.
        if(oldRange == null) {
            float[] pos = predictActiveCellIdx(sheet, actualCurX, actualCurY, tapType);
            setActiveCoords(pos[0], pos[1]);
        }
        float fixedX = predictFixedX(sheet, actualCurX, tapType, this.point, oldRange);
        float fixedY = predictFixedY(sheet, actualCurY, tapType, this.point, oldRange);
        persistFixedCoords(fixedX, fixedY);
        trimActiveCoords(fixedX, fixedY, actualCurX, actualCurY);
        ZSLoggerPreview.LOGD(RangeSelectionImplPreview.class.getSimpleName(), "getRange " + this.fixedX + " " + this.fixedY + " " + actualCurX + " " + actualCurY +" " + actX + " " + actY);
        float colEnd = actualCurX, rowEnd = actualCurY;
        colEnd = fsColHeaderSELHandlerX(sheet, colEnd, oldRange, tapType, this.point, this.fixedX);
        rowEnd = fsRowHeaderSELHandlerY(sheet, rowEnd, oldRange, tapType, this.point, this.fixedY);
        return mergeHiddenRangeHandler(sheet, null, point, this.fixedX, this.fixedY, colEnd, rowEnd);
    }


    /**
     * Handles later moves of the same drag: anchor, handle and tapType from getRange stay, only
     * the moving end changes. ob must be non-null. Its touch point is set from this.point after
     * mergeHiddenRangeHandler may have switched it to 0 or 4.
     */
    public RangePreview modify(SheetPreview sheet,
                           CustomSelectionBoxPreview ob,
                           float curX,
                           float curY,
                           RangePreview oldRange) {
        float actualCurX = GridUtilsPreview.addHorScroll(sheet, freezeCellObj, curX);
        float actualCurY = GridUtilsPreview.addVerScroll(sheet, freezeCellObj, curY);
        trimActiveCoords(fixedX, fixedY, actualCurX, actualCurY);
        float colEnd = actualCurX, rowEnd = actualCurY;
        colEnd = fsColHeaderSELHandlerX(sheet, colEnd, oldRange, tapType, point, fixedX);
        rowEnd = fsRowHeaderSELHandlerY(sheet, rowEnd, oldRange, tapType, point, fixedY);
        RangePreview range = mergeHiddenRangeHandler(sheet, ob, point, fixedX, fixedY, colEnd, rowEnd);
        ob.setTouchpoint(point);
        return range;
    }

    /**
     * For tapType 1 the second value is the viewport's first column, for tapType 2 the first value
     * is its first row; other tap types take both from the touch.
     */
    private float[] predictActiveCellIdx(SheetPreview sheet,float actualCurX,float actualCurY,int tapType){
        float[] ret = new float[2];
        switch(tapType){
            case 1:
                ret[0]=sheet.getRowHeaderPosition(actualCurX);
                ret[1]=sheet.getViewportBoundaries().getStartCol();
                break;
            case 2:
                ret[0]=sheet.getViewportBoundaries().getStartRow();
                ret[1]=sheet.getColHeaderPosition(actualCurY);
                break;
            default:
                ret[0] = sheet.getRowHeaderPosition(actualCurX);
                ret[1] = sheet.getColHeaderPosition(actualCurY);
                break;
        }
        return ret;
    }

    /**
     * Returns the anchor X: column 0's left edge for row taps, otherwise the column edge of
     * oldRange opposite the dragged handle. For points 0, 1, 3, 4, 5 and 7 oldRange must be
     * non-null; any other point, such as -1, anchors at the touch itself.
     */
    public float predictFixedX(SheetPreview sheet,
                                 float actualCurX,
                                 int tapType,
                                 int point,
                                 RangePreview oldRange){
        float fixedX;
        if(tapType == 1) {
            fixedX = sheet.getColumnLeft(0);
        } else {
            switch (point) {
                case 0:
                    // Dragging corner 0 past oldRange's end column turns it into corner 4; e.g.
                    // oldRange columns 2 to 5 and a touch in column 7 set point 4 while the anchor
                    // stays at column 5's left edge.
                    if (sheet.getColHeaderPosition(actualCurX) > oldRange.getEndCol())
                        this.point = 4;
                    fixedX = sheet.getColumnLeft(oldRange.getEndCol());
                    break;
                case 1:
                case 3:
                case 5:
                    fixedX = sheet.getColumnLeft(oldRange.getStartCol());
                    break;
                case 4:
                    // Corner 4 dragged left of the start column becomes corner 0, with the anchor
                    // kept on the start column.
                    if (sheet.getColHeaderPosition(actualCurX) < oldRange.getStartCol())
                        this.point = 0;
                    fixedX = sheet.getColumnLeft(oldRange.getStartCol());
                    break;
                case 7:
                    fixedX = sheet.getColumnLeft(oldRange.getEndCol());
                    break;
                default:
                    fixedX = actualCurX;
            }
        }
        return fixedX;
    }

    /**
     * Row mirror of predictFixedX, with row 0 as anchor for column taps. In getRange the point
     * passed here already carries any flip predictFixedX made, and a row crossing can flip
     * this.point again.
     */
    public float predictFixedY(SheetPreview sheet,
                                     float actualCurY,
                                     int tapType,
                                     int point,
                                     RangePreview oldRange){
        float fixedY = 0 ;
        if(tapType == 2){
            fixedY = sheet.getRowTop(0);
        }else {
            switch (point) {
                case 0:
                    if (sheet.getRowHeaderPosition(actualCurY) > oldRange.getEndRow())
                        this.point = 4;
                    fixedY = sheet.getRowTop(oldRange.getEndRow());
                    break;
                case 1:
                    fixedY = sheet.getRowTop(oldRange.getEndRow());
                    break;
                case 4:
                    if (sheet.getRowHeaderPosition(actualCurY) < oldRange.getStartRow())
                        this.point = 0;
                    fixedY = sheet.getRowTop(oldRange.getStartRow());
                    break;
                case 3:
                case 5:
                case 7:
                    fixedY = sheet.getRowTop(oldRange.getStartRow());
                    break;
                default:
                    fixedY = actualCurY;
            }
        }
        return fixedY;
    }

    /**
     * Orders the box spanned by anchor and touch on each axis and moves an active coordinate lying
     * outside it to the low edge. E.g. anchor X 100 and touch X 40 give the box 40 to 100; actX
     * 120 becomes 40, actX 70 is kept.
     */
    private void trimActiveCoords(float fixedX,float fixedY,float curX,float curY){

        float startX = fixedX      , startY = fixedY;
        float endX   = curX        , endY   = curY;
        if(fixedX > curX){
            float t = startX;
            startX = endX;
            endX = t;
        }

        if(fixedY > curY){
            float t = startY;
            startY = endY;
            endY = t;
        }
        if(actX < startX || actX > endX) actX =  startX;
        if(actY < startY || actY > endY) actY =  startY;
    }

    /**
     * Computes the moving end X. Row taps always end at column 255. Points 3 and 7 re-anchor
     * this.fixedX to the fixedRange edge opposite the handle and keep the moving column from
     * crossing fixedRange; points 1 and 5 pin the end to fixedRange's last column. Other points
     * return the touch X.
     */
    private float fsColHeaderSELHandlerX(SheetPreview sheet, float colEnd, RangePreview selRng, int tapType, int point, float fixedX) {
        // A touch left of the sheet origin gives a negative coordinate, which is replaced by the
        // viewport's first column so a column index can be found.
        if (colEnd < 0) {
            colEnd = sheet.getColumnLeft(sheet.getViewportBoundaries().getStartCol());
        }
        int col = sheet.getColHeaderPosition(colEnd);
        if (tapType == 1) {
            colEnd = sheet.getColumnLeft(255);
        } else {
            switch (point) {

                case 7:
                    this.fixedX = sheet.getColumnLeft(fixedRange.getEndCol());
                    // With merged cells matching the header span, the column jumps by the fixed
                    // range's span instead of following the finger: at or right of fixedRange's
                    // start it snaps there, left of selRng's start it moves a further span left,
                    // beyond selRng's start plus span it is capped there, otherwise it sits at
                    // selRng's start.
                    if (containsMerge && headerOverlapsMerge) {
                        if (col >= fixedRange.getStartCol())
                            col = fixedRange.getStartCol();
                        else if (col < selRng.getStartCol())
                            col = col - fixedRange.getColSpan();
                        else if (col > selRng.getStartCol() + fixedRange.getColSpan())
                            col = selRng.getStartCol() + fixedRange.getColSpan();
                        else
                            col = selRng.getStartCol();
                    } else {
                        // Without merges the moving start column can go no further right than
                        // fixedRange's start; e.g. fixedRange columns 4 to 6 and a touch in column
                        // 8 yield column 4.
                        if (col > fixedRange.getStartCol())
                            col = fixedRange.getStartCol();
                    }
                    // The span subtraction above can push the column below zero.
                    if(col<0)col=0;
                    colEnd = sheet.getColumnLeft(col);
                    break;

                case 3:
                    this.fixedX = sheet.getColumnLeft(fixedRange.getStartCol());
                    // E.g. fixedRange ending at column 4, span 3, selRng ending at column 6: touch
                    // column 3 gives 4, column 5 gives 6, column 8 gives 6 + 1 + 3 = 10; with
                    // selRng ending at 9, column 5 gives 9 - 3 = 6.
                    if (containsMerge && headerOverlapsMerge) {
                        if (col <= fixedRange.getEndCol())
                            col = fixedRange.getEndCol();
                        else if (col > selRng.getEndCol())
                            col = selRng.getEndCol() + 1 + fixedRange.getColSpan();
                        else if (col >= selRng.getEndCol() - fixedRange.getColSpan()) {
                            col = selRng.getEndCol();
                        } else {
                            col = selRng.getEndCol() - fixedRange.getColSpan();
                        }
                    } else {
                        // Without merges the end column cannot move left of fixedRange's end
                        // column.
                        if (col < fixedRange.getEndCol())
                            col = fixedRange.getEndCol();
                    }

                    // clamp to the last column
                    if(col >= 256) colEnd = sheet.getColumnLeft(255);
                    else colEnd = sheet.getColumnLeft(col);
                    break;
                case 1:
                case 5:
                    // Edge handles 1 and 5 move only rows, so the column end is pinned to
                    // fixedRange's last column.
                    ZSLoggerPreview.LOGD(TAG, "fsColHeaderSELHandlerX " + sheet.getColHeaderPosition(fixedX) + " " + fixedRange);
                    colEnd = sheet.getColumnLeft(fixedRange.getEndCol());
                    break;
            }
        }
        return colEnd;
    }

    /**
     * Row counterpart of fsColHeaderSELHandlerX: column taps end at row 65535, points 1 and 5
     * re-anchor this.fixedY and keep the moving row from crossing fixedRange, and points 3 and 7
     * pin the row end to the fixedRange row that is not the anchor row.
     */
    private float fsRowHeaderSELHandlerY(SheetPreview sheet, float rowEnd, RangePreview selRng, int tapType, int point, float fixedY) {
        if (rowEnd < 0) {
            rowEnd = sheet.getRowTop(sheet.getViewportBoundaries().getStartRow());
        }
        int row = sheet.getRowHeaderPosition(rowEnd);
        // Anchor row; points 3 and 7 compare it with fixedRange to pick the opposite row.
        int row1 = sheet.getRowHeaderPosition(fixedY);
        if (tapType == 2) {
            rowEnd = sheet.getRowTop(65535);
            return rowEnd;
        }
        switch (point) {
            case 1:
                this.fixedY = sheet.getRowTop(fixedRange.getEndRow());
                if (containsMerge && headerOverlapsMerge) {
                    if (row >= fixedRange.getStartRow())
                        row = fixedRange.getStartRow();
                    else if (row < selRng.getStartRow())
                        row = row - fixedRange.getRowSpan();
                    else if (row > selRng.getStartRow() + fixedRange.getRowSpan())
                        row = selRng.getStartRow() + fixedRange.getRowSpan();
                    else
                        row = selRng.getStartRow();
                } else {
                    // Without merges the moving start row is capped at fixedRange's start row.
                    if (row >= fixedRange.getStartRow())
                        row = fixedRange.getStartRow();
                }
                ZSLoggerPreview.LOGD(TAG, "fsRowHeaderSELHandlerY actRow " + row + " fixedRange " + fixedRange);

                if(row < 0) row  = 0;
                rowEnd = sheet.getRowTop(row);
                return rowEnd;

            case 5:
                this.fixedY = sheet.getRowTop(fixedRange.getStartRow());
                // E.g. fixedRange ending at row 4, span 2, selRng ending at row 8: touch row 10
                // gives 12, row 7 gives 8, row 5 gives 8 - 2 - 1 = 5.
                if (containsMerge && headerOverlapsMerge) {
                    if (row <= fixedRange.getEndRow())
                        row = fixedRange.getEndRow();
                    else if (row > selRng.getEndRow())
                        row = fixedRange.getRowSpan()+row;
                    else if (row < selRng.getEndRow() - fixedRange.getRowSpan())
                        row = selRng.getEndRow() - fixedRange.getRowSpan() -1;
                    else
                        row = selRng.getEndRow();
                } else {
                    if (row <= fixedRange.getEndRow())
                        row = fixedRange.getEndRow();
                }
                // clamp to the last row
                if(row >= 65536) rowEnd = sheet.getRowTop(65535);
                else rowEnd = sheet.getRowTop(row);
                return rowEnd;

            case 3:
            case 7:
                // E.g. fixedRange rows 3 to 9 with the anchor on row 3 end at row 9; an anchor on
                // any other row ends at row 3.
                if (row1 == fixedRange.getStartRow())
                    rowEnd = sheet.getRowTop(fixedRange.getEndRow());
                else
                    rowEnd = sheet.getRowTop(fixedRange.getStartRow());
                return rowEnd;
        }
        return rowEnd;
    }

    /**
     * Builds the final range from anchor and end coordinates. For boxes of type Selection or
     * FormulaSelection it stores in this.point whether the drag runs forward on both axes (4) or
     * is reversed on either (0). For tap types 0, 1 and 2, drags whose point argument is 0, 4 or
     * -1 are then widened; the check reads the argument, not the value just stored.
     */
    private RangePreview mergeHiddenRangeHandler(SheetPreview sheet,
                                             CustomSelectionBoxPreview ob,
                                             int point,
                                             float startX,
                                             float startY,
                                             float endX,
                                             float endY){

        int startRow = sheet.getRowHeaderPosition(startY);
        int endRow = sheet.getRowHeaderPosition(endY);
        int startCol = sheet.getColHeaderPosition(startX);
        int endCol = sheet.getColHeaderPosition(endX);

        // getRange passes no box, so a starting drag keeps the handle chosen by the predictors.
        if (ob != null && (ob.getSelectionBoxType().equals("Selection") || ob.getSelectionBoxType().equals("FormulaSelection"))) {
            if (!(startRow > endRow || startCol > endCol)) {
                this.point = 4;
            } else {
                this.point = 0;
            }
        }

        // Indices are ordered only after the direction test above, which needs the unordered
        // values.
        if (startRow > endRow) {
            int temp = startRow;
            startRow = endRow;
            endRow = temp;
        }

        if (startCol > endCol) {
            int temp = startCol;
            startCol = endCol;
            endCol = temp;
        }

        RangePreview range = new RangeImplPreview(startRow, startCol, endRow, endCol);

        // Edge handles 1, 3, 5 and 7 get the plain rectangle without widening.
        if ((tapType == 0 || tapType == 1 || tapType == 2) && (point == 0 || point == 4 || point == -1)) {
            if(tapType == 0) {
                RangePreview probableRange = sheet.getExtendedRange(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
                range = probableRange;
            }else if (tapType == 1) {
                // Merged ranges are applied before merge-across ranges, and the second pass starts
                // from the already widened range.
                range = getRowExtendedRange(sheet, range, sheet.getMergedRangeManager().getRangeList());
                range = getRowExtendedRange(sheet, range, sheet.getMergeAcrossRangeManager().getRangeList());
            } else {
                range = getColExtendedRange(sheet, range, sheet.getMergedRangeManager().getRangeList());
                range = getColExtendedRange(sheet, range, sheet.getMergeAcrossRangeManager().getRangeList());
            }
        }
        return range;
    }


    /**
     * Grows range by each listed range that isRow accepts and that isNonSubsetIntersects reports
     * as overlapping. After each growth the scan restarts, since the larger range may now overlap
     * entries already passed; it ends after a full pass without growth. A null range is returned
     * unchanged.
     */
    private RangePreview getRowExtendedRange(SheetPreview sheet, RangePreview range, List<RangePreview> ranges) {
        Iterator<RangePreview> iterator = ranges.iterator();
        while (iterator.hasNext()) {
            RangePreview mrange = iterator.next();
            if (range != null && range.isNonSubsetIntersects(mrange) && mrange.isRow()) {
                range.union(mrange);
                // the range grew, so scan the given ranges again from the start
                iterator = ranges.iterator();
            }
        }
        return range;
    }

    /**
     * Same restart loop as getRowExtendedRange, but only entries whose isCol is true are merged
     * in.
     */
    private RangePreview getColExtendedRange(SheetPreview sheet, RangePreview range, List<RangePreview> ranges) {
        Iterator<RangePreview> iterator = ranges.iterator();
        while (iterator.hasNext()) {
            RangePreview mrange = iterator.next();
            if (range != null && range.isNonSubsetIntersects(mrange) && mrange.isCol()) {
                range.union(mrange);
                // the range grew, so scan the given ranges again from the start
                iterator = ranges.iterator();
            }
        }
        return range;
    }


    private void persistFixedCoords(float fixedX,float fixedY){
        this.fixedX = fixedX;
        this.fixedY = fixedY;
    }
    private void setActiveCoords(float curX,float curY){
        this.actX = curX;
        this.actY = curY;
    }

    /**
     * Returns the active cell as a one-cell range, widened by sheet.getExtendedRange for corner or
     * new drags.
     */
    public RangePreview getActiveCellRange(SheetPreview sheet){
        return mergeActiveCell(sheet,point,actX,actY,actX,actY);
    }

    private RangePreview mergeActiveCell(SheetPreview sheet,
                                     int point,
                                     float startX,
                                     float startY,
                                     float endX,
                                     float endY){

        int startRow = sheet.getRowHeaderPosition(startY);
        int endRow = sheet.getRowHeaderPosition(endY);
        int startCol = sheet.getColHeaderPosition(startX);
        int endCol = sheet.getColHeaderPosition(endX);

        if (startRow > endRow) {
            int temp = startRow;
            startRow = endRow;
            endRow = temp;
        }

        if (startCol > endCol) {
            int temp = startCol;
            startCol = endCol;
            endCol = temp;
        }
        RangePreview range = new RangeImplPreview(startRow, startCol, endRow, endCol);
        if ((tapType == 0 || tapType == 2 || tapType == 1) && (point == 0 || point == 4 || point==-1)) {
            RangePreview probableRange = sheet.getExtendedRange(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
            // When widening changes the range, actX and actY are snapped to the left and top edges
            // of the active cell's column and row before the wider range is returned; otherwise
            // they stay as they are.
            if(!range.equals(probableRange)) {
                actX = sheet.getColumnLeft(range.getStartCol());
                actY = sheet.getRowTop(range.getStartRow());
                range = probableRange;
            }
        }
        return range;
    }

    public RangePreview<SelectionPropsPreview> getFixedRange() {
        return fixedRange;
    }

    /**
     * Stores the drag's starting range and sets the merge flags the header handlers read.
     * containsMerge is assigned inside the condition. For row and column taps headerOverlapsMerge
     * is rewritten for each intersected merged range, so the last one listed decides: row taps
     * need the same start and end rows as the ordered range, column taps the same columns. Other
     * tap types set it true whenever a merge is present.
     */
    public void setFixedRange(SheetPreview sheet, RangePreview<SelectionPropsPreview> fixedRange) {
        this.fixedRange = fixedRange;
        if(containsMerge = sheet.containsMerge(fixedRange)) {
            RangePreview<SelectionPropsPreview> orderedRange = fixedRange.getOrderedRange();
            List<RangePreview> intersectedRanges = sheet.getMergedRangeManager().getIntersectedRanges(orderedRange);
            if(tapType == 1 || tapType == 2){ //headerOverlapsMerge
                // With no intersected ranges the loop does nothing and headerOverlapsMerge keeps
                // its previous value.
                for(RangePreview mergeRange : intersectedRanges){
                    if(tapType == 1) {
                        headerOverlapsMerge = orderedRange.getStartRow() == mergeRange.getStartRow() && orderedRange.getEndRow() == mergeRange.getEndRow();
                    } else if(tapType == 2) {
                        headerOverlapsMerge = orderedRange.getStartCol() == mergeRange.getStartCol() && orderedRange.getEndCol() == mergeRange.getEndCol();
                    }
                }
            } else {
                headerOverlapsMerge = true;
            }
        }
        ZSLoggerPreview.LOGD(FillSeriesImplPreview.class.getSimpleName(), "setFixedRange " + this.fixedRange);
    }
}
