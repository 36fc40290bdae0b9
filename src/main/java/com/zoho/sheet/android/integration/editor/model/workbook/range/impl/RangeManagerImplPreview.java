/*
 * Keeps a master list of rectangular cell ranges and keeps their row and column bounds in step
 * with sheet edits. The add methods append ranges, and lookups find them by cell, by intersection
 * or by subset test; the scans that walk the list backwards let later ranges win. Row and column
 * insert or delete change each stored range in place through its setters, and drop ranges that a
 * delete covers entirely. The shift-cells operations and splitRange instead build a new list of
 * reshaped pieces and swap it into the field, so a list reference taken earlier keeps the old
 * contents. Loops run over copy-on-write snapshots, which lets them remove or add entries while
 * iterating.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A RangeManager that is responsible manage/add/remove/split/shift and such things of Ranges. <br>
 */

public class RangeManagerImplPreview<T> implements RangeManagerPreview<T> {
    /**
     * Log tag used by printAllRanges and the shift methods; insertRow logs under the class's
     * simple name instead.
     */
    private static final String TAG = "RangeManagerImplPreview";

    /**
     * Master list of all stored ranges. Because this is a CopyOnWriteArrayList, every for-each
     * loop below walks a snapshot taken when the loop starts. Removing or adding entries mid-loop
     * therefore neither throws ConcurrentModificationException nor changes which entries the loop
     * visits. The shift-cells methods and splitRange replace this reference with a new list rather
     * than editing it.
     */
    CopyOnWriteArrayList<RangePreview<T>> rangeList = new CopyOnWriteArrayList<RangePreview<T>>();

    /**
     * Add the range to the master list.
     *
     * @param range
     */
    @Override
    public void addRange(RangePreview<T> range) {
        // Appends to the end with no duplicate or overlap check. Position matters: getParentRange
        // and getMergeAcrossParentRange scan from the end, so they return the most recently added
        // covering range.
        rangeList.add(range);
    }

    /**
     * Add the range to the master list.
     *
     * @param range
     */
    @Override
    public void addMergeRange(RangePreview<T> range) {
        // Stored exactly as addRange stores it, in the same list, so every lookup treats merge
        // ranges like any other range.
        rangeList.add(range);
    }

    /**
     * Add the range to the master list.
     *
     * @param range
     */
    @Override
    public void addMergeAcrossRange(RangePreview<T> range) {
        // Same single append; nothing marks the entry as merge-across, and
        // getMergeAcrossParentRange applies its one-row cut to whichever stored range it finds.
        rangeList.add(range);
    }

    /**
     * Remove the ranges that equal or intersect the given range from the master list.
     *
     * @param range
     */
    @Override
    public void removeRange(RangePreview<T> range) {
        // Each stored range is tested against the given one, which need not itself be in the list.
        // The loop walks a snapshot, so a removal does not make it skip the next entry.
        for (RangePreview<T> rangePreview : rangeList) {
            if (range.isEquals(rangePreview) || range.isIntersect(rangePreview)) {
                rangeList.remove(rangePreview);
            }
        }
    }

    /**
     * Replaces every stored range that equals or intersects the given range with one-column slices
     * of it that lie outside the given range, built by the private splitRange overload. The given
     * range's own area is dropped. Unlike removeIntersectRange, the pieces end up at the end of
     * the list rather than where the original stood.
     */
    @Override
    public void removeIntersectingRange(RangePreview<T> range) {
        for (RangePreview<T> rangePreview : rangeList) {
            if (range.isEquals(rangePreview) || range.isIntersect(rangePreview)) {
                // The slices are appended to the live list, so this loop, which walks a snapshot,
                // never revisits them. Each slice copies rangePreview's property when it is
                // non-null, so the property carries over to every remaining piece.
                splitRange(range, rangePreview);
                rangeList.remove(rangePreview);
            }
        }
    }

    /**
     * Split the ranges of the master list around the given range.
     *
     * @param range
     */
    @Override
    public void removeIntersectRange(RangePreview<T> range) {
        // Delegates to the public splitRange, which rebuilds the whole list. Untouched ranges keep
        // their order, and each intersecting range is replaced at its position by up to four
        // rectangles around the given range.
        splitRange(range);
    }

    /**
     * Get the ranges that contain the row and column.
     *
     * @param row
     * @param column
     * @return
     */
    @Override
    public List<RangePreview<T>> getRange(int row, int column) {
        // Returns a new list, in master-list order, of every stored range that holds the cell; the
        // list is empty when none does. Callers get all overlapping ranges, not just the one that
        // getParentRange picks.
        List<RangePreview<T>> list = new ArrayList<RangePreview<T>>();
        for (RangePreview<T> rangePreview : rangeList) {
            if (rangePreview.containsRow(row)) {
                if (rangePreview.containsColumn(column)) {
                    list.add(rangePreview);
                }
            }
        }
        return list;
    }

    @Override
    public RangePreview<T> getParentRange(int row, int column) {
        try {
            // Scanning from the last index means that when stored ranges overlap at this cell, the
            // one added most recently is returned.
            for (int i = rangeList.size() - 1; i >= 0; i--) {
                RangePreview<T> rangePreview = rangeList.get(i);
                if (rangePreview.containsColumn(column) && rangePreview.containsRow(row)) {
                    return rangePreview;
                }
            }
        }catch(ArrayIndexOutOfBoundsException e){
            // An ArrayIndexOutOfBoundsException thrown inside the loop is printed, and the method
            // falls through to return null. That is the same result as finding no covering range.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public RangePreview<T> getMergeAcrossParentRange(int row, int column) {
        // Same backward scan as getParentRange, so the latest added covering range wins, but
        // without the exception guard.
        for (int i = rangeList.size() - 1; i >= 0; i--) {
            RangePreview<T> rangePreview = rangeList.get(i);
            if (rangePreview.containsColumn(column) && rangePreview.containsRow(row)) {
                // Returns a new one-row range rather than the stored one. For a stored range on
                // rows 2 to 5 and columns 1 to 3, the cell at row 4 yields rows 4 to 4, columns 1
                // to 3. The stored range is left untouched.
                return new RangeImplPreview<T>(row, rangePreview.getStartCol(), row, rangePreview.getEndCol());
            }
        }
        return null;
    }

    /**
     * Get the ranges that intersects with the given range.
     *
     * @param range
     * @return
     */
    @Override
    public List<RangePreview<T>> getIntersectedRanges(RangePreview range) {
        List<RangePreview<T>> list = new ArrayList<RangePreview<T>>();
        // Fresh list in master-list order; each stored range is the receiver of isIntersect, with
        // the given range as argument.
        for (RangePreview<T> rangePreview : rangeList) {
            if (rangePreview.isIntersect(range)) {
                list.add(rangePreview);
            }
        }
        return list;
    }

    /**
     * Get the ranges of the master list whose subset check against the given range passes.
     *
     * @param range
     * @return
     */
    @Override
    public List<RangePreview<T>> getSupersets(RangePreview<T> range) {
        List<RangePreview<T>> list = new ArrayList<RangePreview<T>>();
        for (RangePreview<T> rangePreview : rangeList) {
            // The stored range is the receiver and the given range the argument, so each entry is
            // checked through its own isSubset. The result keeps list order and is empty when
            // nothing passes.
            if (rangePreview.isSubset(range)) {
                list.add(rangePreview);
            }
        }
        return list;
    }

    /**
     * Shift other ranges down. Used when insert row operation occurs.
     * Change row properties in each range.
     *
     * @param indexAt  Row where inserted.
     * @param rowCount No of rows inserted.
     */
    @Override
    public void insertRow(int indexAt, int rowCount) {

        // Only start and end rows change; columns, list order and membership stay as they are.
        // Each range is logged before and after its update.
        for (RangePreview<T> rangePreview : rangeList) {
            ZSLoggerPreview.LOGD(RangeManagerImplPreview.class.getSimpleName(), "insertRow before " + rangePreview);
            int startRow = rangePreview.getStartRow();
            int endRow = rangePreview.getEndRow();
            // An insert at or above the first row moves the whole range down. Rows 5 to 8 with 2
            // rows inserted at 3 become 7 to 10, and an insert exactly at row 5 also moves them to
            // 7 to 10.
            if (indexAt <= startRow) {
                rangePreview.setStartRow(rangePreview.getStartRow() + rowCount);
                rangePreview.setEndRow(rangePreview.getEndRow() + rowCount);
            } else if (indexAt <= endRow) {
                rangePreview.setEndRow(rangePreview.getEndRow() + rowCount);
            }
            ZSLoggerPreview.LOGD(RangeManagerImplPreview.class.getSimpleName(), "insertRow after " + rangePreview);
        }
    }

    /**
     * Remove the range from the list.
     * Shift other ranges up. Used when delete row operation occurs.
     * Change row properties in each range.
     *
     * @param indexAt  Row where deleted.
     * @param rowCount No of rows deleted.
     */
    @Override
    public void deleteRow(int indexAt, int rowCount) {

        // Each stored range falls into one of three cases, by where the deleted block from indexAt
        // to indexAt + rowCount - 1 sits relative to it. A block wholly below the last row matches
        // none of them and leaves the range alone. Ranges change in place, except that fully
        // deleted ones are removed from the list.
        for (RangePreview<T> rangePreview : rangeList) {
            int startRow = rangePreview.getStartRow();
            int endRow = rangePreview.getEndRow();
            // The block starts at or above the first row and covers it. For rows 5 to 10 with 3
            // rows deleted at 4, rows 4 to 6 go and the survivors 7 to 10 move up by 3, so the
            // range becomes 4 to 7.
            if ((indexAt <= startRow) && (startRow < indexAt + rowCount)) {
                // If the block also reaches past the last row, nothing of the range survives. Rows
                // 5 to 7 with 4 rows deleted at 4 give 8 > 7, so the range is dropped; removing
                // inside this loop works because the loop walks a snapshot.
                if ((indexAt + rowCount) > endRow) {
                    rangeList.remove(rangePreview);
                    continue;
                }
                rangePreview.setStartRow(indexAt);
                rangePreview.setEndRow(endRow - rowCount);
            } else if ((indexAt > startRow) && (indexAt <= endRow)) {
                if (endRow < indexAt + rowCount) {
                    rangePreview.setEndRow(indexAt - 1);
                } else {
                    rangePreview.setEndRow(endRow - rowCount);
                }
            } else if (indexAt + rowCount <= startRow) {
                rangePreview.setStartRow(startRow - rowCount);
                rangePreview.setEndRow(endRow - rowCount);
            }
        }
    }

    /**
     * Shift other ranges towards right. Used when insert col operation occurs.
     * Change column properties in each range.
     *
     * @param indexAt  Column where inserted.
     * @param colCount No of columns inserted.
     */
    @Override
    public void insertCol(int indexAt, int colCount) {

        // Uses the same rule as insertRow, on columns. An insert at or left of the first column
        // moves the range right, an insert after the first column up to the last widens it, and an
        // insert past the last column does nothing. Ranges change in place and none are removed.
        for (RangePreview<T> rangePreview : rangeList) {
            if (indexAt <= rangePreview.getStartCol()) {
                rangePreview.setStartCol(rangePreview.getStartCol() + colCount);
                rangePreview.setEndCol(rangePreview.getEndCol() + colCount);
            } else if (indexAt <= rangePreview.getEndCol()) {
                rangePreview.setEndCol(rangePreview.getEndCol() + colCount);
            }
        }
    }


    /**
     * Remove the range from the list.
     * Shift other ranges towards left. Used when delete col operation occurs.
     * Change column properties in each range.
     *
     * @param indexAt  Column where deleted.
     * @param colCount No of columns deleted.
     */
    @Override
    public void deleteCol(int indexAt, int colCount) {

        for (RangePreview<T> rangePreview : rangeList) {
            int startCol = rangePreview.getStartCol();
            int endCol = rangePreview.getEndCol();
            // This follows the same rule as deleteRow, applied to columns. As in the row case, a
            // deletion that starts exactly on the end column is included by the check indexAt <=
            // endCol.
            if ((indexAt <= startCol) && (startCol < indexAt + colCount)) {
                // Removal happens when a block that starts at or before startCol also passes
                // endCol. Columns 2 to 4 with 3 deleted at 2 give 4 < 5, so the range goes.
                if (endCol < indexAt + colCount) {
                    rangeList.remove(rangePreview);
                    continue;
                } else {
                    rangePreview.setStartCol(indexAt);
                    rangePreview.setEndCol(endCol - colCount);
                }
            } else if ((indexAt > startCol) && (indexAt <= endCol) && !rangePreview.isCol()) {
                if (endCol < indexAt + colCount) {
                    rangePreview.setEndCol(indexAt - 1);
                } else {
                    rangePreview.setEndCol(endCol - colCount);
                }
            } else if (indexAt + colCount <= startCol) {
                // The block lies wholly left of the range: columns 6 to 9 with 2 deleted at 3
                // become 4 to 7.
                rangePreview.setStartCol(startCol - colCount);
                rangePreview.setEndCol(endCol - colCount);
            }
        }
    }

    private void printAllRanges() {
        // Debug aid that logs every stored range as <range> in list order on one line; it runs
        // after each shift-cells rebuild.
        StringBuilder str = new StringBuilder();
        for (RangePreview<T> rangePreview : rangeList) {
            str.append("<" + rangePreview.toString() + "> ");
        }
        ZSLoggerPreview.LOGD(TAG, "printAllRanges " + str.toString());
    }

    /**
     * Operations related to ShiftCellsRight
     */
    @Override
    public void shiftCellsRight(RangePreview<T> range) {
        // Builds the replacement list from scratch: each stored range is copied unchanged, moved
        // right, or cut into pieces. The pieces collect in shiftedRangeList, which replaces
        // rangeList at the end. range1 is the ordered form of the block; its start column and
        // getColSpan() + 1 are the position and amount passed to shiftRight.
        RangePreview<T> range1 = range.getOrderedRange();
        CopyOnWriteArrayList<RangePreview<T>> shiftedRangeList = new CopyOnWriteArrayList<>();
        for (RangePreview<T> rangePreview : rangeList) {
            ZSLoggerPreview.LOGD(TAG, "shiftCellsRight before " + rangePreview);
            // The two checks ask whether the stored range spans the block's first row and its last
            // row. Together they pick which part of the stored range lies in the block's rows,
            // since only those rows move right.
            boolean startRowChecker = rangePreview.containsRow(range1.getStartRow());
            boolean endRowChecker = rangePreview.containsRow(range1.getEndRow());
            RangePreview<T> currentRange = rangePreview.getOrderedRange();
            if (startRowChecker && endRowChecker) {//Intersecting in row
                ZSLoggerPreview.LOGD(TAG, "shiftCellsRight1 ");
                // Both block rows fall inside the stored range, so its rows above and below the
                // block stay put as new pieces. For a stored range on rows 1 to 10 and a block on
                // rows 4 to 6, rows 1 to 3 and 7 to 10 are kept, and only the band on rows 4 to 6
                // is shifted. When the rows match exactly, no piece is kept and the whole range is
                // shifted.
                if (range1.getStartRow() != currentRange.getStartRow() || range1.getEndRow() != currentRange.getEndRow()) {
                    if (range1.getStartRow() == currentRange.getStartRow()) {// Shift down case (Top)
                        shiftedRangeList.add(new RangeImplPreview<T>(range1.getEndRow() + 1, currentRange.getStartCol(),
                                currentRange.getEndRow(), currentRange.getEndCol()));
                    } else if (range1.getEndRow() == currentRange.getEndRow()) {// Shift down case (Bottom)
                        shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                range1.getStartRow() - 1, currentRange.getEndCol()));
                    } else {
                        shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                range1.getStartRow() - 1, currentRange.getEndCol()));
                        shiftedRangeList.add(new RangeImplPreview<T>(range1.getEndRow() + 1, currentRange.getStartCol(),
                                currentRange.getEndRow(), currentRange.getEndCol()));
                    }
                }
                // Shift right case
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<>(range1.getStartRow(), currentRange.getStartCol(), range1.getEndRow(), currentRange.getEndCol());
                // The band keeps the stored range's columns and takes the block's rows; shiftRight
                // then moves it whole or splits it at the block's start column.
                List<RangePreview<T>> shiftedRanges = shiftRight(range1.getStartCol(), range1.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (startRowChecker) { // shift down then shift right case (Shift down top)
                ZSLoggerPreview.LOGD(TAG, "shiftCellsRight2 ");
                // Only the block's first row is inside, so the stored range ends within the
                // block's rows. Rows above the block are kept as a piece, and the band from the
                // block's first row to the range's last row is shifted.
                if (range1.getStartRow() != currentRange.getStartRow()) {
                    shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                            range1.getStartRow() - 1, currentRange.getEndCol()));
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(range1.getStartRow(), currentRange.getStartCol(), currentRange.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftRight(range1.getStartCol(), range1.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (endRowChecker) { // shift down then shift right case (Shift bottom bottom)
                ZSLoggerPreview.LOGD(TAG, "shiftCellsRight3 ");
                // Only the block's last row is inside. Rows below the block are kept, and the band
                // from the range's first row to the block's last row is shifted.
                if (range1.getEndRow() != currentRange.getEndRow()) {
                    shiftedRangeList.add(new RangeImplPreview<T>(range1.getEndRow() + 1, currentRange.getStartCol(),
                            currentRange.getEndRow(), currentRange.getEndCol()));
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(), range1.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftRight(range1.getStartCol(), range1.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);

            } else if (range1.getStartRow() < currentRange.getStartRow() && currentRange.getEndRow() < range1.getEndRow()) {
                // The stored range lies strictly within the block's rows, so the whole range is
                // shifted and no piece is kept.
                ZSLoggerPreview.LOGD(TAG, "shiftCellsRight4 ");
                shiftedRangeList.addAll(shiftRight(range1.getStartCol(), range1.getColSpan() + 1, currentRange));
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsRight5 ");
                // No row of the stored range is in the block, so it is kept in its ordered form.
                shiftedRangeList.add(currentRange);
            }
            ZSLoggerPreview.LOGD(TAG, "shiftCellsRight after " + currentRange);
        }
        // Swapping the field rather than editing the old list means a list obtained earlier from
        // getRangeList no longer sees changes.
        rangeList = shiftedRangeList;
        printAllRanges();
    }

    /**
     * Moves one band right by col columns from startCol. For a band on columns 2 to 6 with
     * startCol 4 and col 3, columns 2 to 3 stay and columns 7 to 9 hold the old columns 4 to 6. A
     * band starting at or after startCol moves whole, and a band ending before startCol is
     * returned as is.
     */
    private List<RangePreview<T>> shiftRight(int startCol, int col, RangePreview<T> range) {
        List<RangePreview<T>> shiftedRange = new ArrayList<>();
        ZSLoggerPreview.LOGD(TAG, "shiftRight before " + range);
        if (startCol <= range.getStartCol()) {
            ZSLoggerPreview.LOGD(TAG, "shiftRight1 ");
            // In this branch the given object itself is changed through its setters and returned,
            // not copied.
            range.setStartCol(range.getStartCol() + col);
            range.setEndCol(range.getEndCol() + col);
            shiftedRange.add(range);
        } else if (range.containsColumn(startCol)) {
            ZSLoggerPreview.LOGD(TAG, "shiftRight2 ");
            RangePreview<T> leftRegion = new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getEndRow(),
                    startCol - 1);
            RangePreview<T> rightRegion = new RangeImplPreview<>(range.getStartRow(), startCol + col,
                    range.getEndRow(), range.getEndCol() + col);
            shiftedRange.add(leftRegion);
            shiftedRange.add(rightRegion);
        } else {
            ZSLoggerPreview.LOGD(TAG, "shiftRight3 ");
            shiftedRange.add(range);
        }
        ZSLoggerPreview.LOGD(TAG, "shiftRight after " + range);
        return shiftedRange;
    }

    /**
     * Operations related to ShiftCellsLeft
     */
    @Override
    public void shiftCellsLeft(RangePreview range) {
        // Builds a replacement list the same way shiftCellsRight does, but sends each band in the
        // block's rows to shiftLeft. The block's columns are cut out, and what lies right of them
        // moves left by getColSpan() + 1. Rows of a stored range outside the block's rows are kept
        // unchanged as separate pieces.
        range = range.getOrderedRange();
        CopyOnWriteArrayList<RangePreview<T>> shiftedRangeList = new CopyOnWriteArrayList<>();
        for (RangePreview<T> rangePreview : rangeList) {
            ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft before " + rangePreview);
            boolean startRowChecker = rangePreview.containsRow(range.getStartRow());
            boolean endRowChecker = rangePreview.containsRow(range.getEndRow());
            RangePreview<T> currentRange = rangePreview.getOrderedRange();
            if (startRowChecker && endRowChecker) //Intersecting in row
            {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft1 ");
                // Same row split as shiftCellsRight: rows above and below the block are kept as
                // pieces, and the band in the block's rows goes to shiftLeft.
                if (range.getStartRow() != currentRange.getStartRow() || range.getEndRow() != currentRange.getEndRow()) {
                    if (range.getStartRow() == currentRange.getStartRow()) {// Shift up case (Top)
                        shiftedRangeList.add(new RangeImplPreview<T>(range.getEndRow() + 1, currentRange.getStartCol(),
                                currentRange.getEndRow(), currentRange.getEndCol()));
                    } else if (range.getEndRow() == currentRange.getEndRow()) {// Shift up case (Bottom)
                        shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                range.getStartRow() - 1, currentRange.getEndCol()));
                    } else {
                        shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                range.getStartRow() - 1, currentRange.getEndCol()));
                        shiftedRangeList.add(new RangeImplPreview<T>(range.getEndRow() + 1, currentRange.getStartCol(),
                                currentRange.getEndRow(), currentRange.getEndCol()));
                    }
                }
                // Shift left case
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(range.getStartRow(), currentRange.getStartCol(),
                        range.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftLeft(range.getStartCol(), range.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (startRowChecker) { // shift up then shift left case (top)
                ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft2 ");
                // Only the block's first row lies in the stored range; rows above the block are
                // kept when there are any.
                if (range.getStartRow() > currentRange.getStartRow()) {
                    shiftedRangeList.add(new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                            range.getStartRow() - 1, currentRange.getEndCol()));
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(range.getStartRow(), currentRange.getStartCol(),
                        currentRange.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftLeft(range.getStartCol(), range.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (endRowChecker) { // shift up then shift left case (bottom)
                ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft3 ");
                // Only the block's last row lies in the stored range; rows below the block are
                // kept when there are any.
                if (range.getEndRow() < currentRange.getEndRow()) {
                    shiftedRangeList.add(new RangeImplPreview<T>(range.getEndRow() + 1, currentRange.getStartCol(),
                            currentRange.getEndRow(), currentRange.getEndCol()));
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                        range.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftLeft(range.getStartCol(), range.getColSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);

            } else if (range.getStartRow() < currentRange.getStartRow() && currentRange.getEndRow() < range.getEndRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft4 ");
                // The stored range lies strictly within the block's rows, and it is cut or moved
                // as a whole.
                shiftedRangeList.addAll(shiftLeft(range.getStartCol(), range.getColSpan() + 1, currentRange));
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft5 ");
                shiftedRangeList.add(currentRange);
            }
            ZSLoggerPreview.LOGD(TAG, "shiftCellsLeft after " + currentRange);
        }
        // The rebuilt list replaces the old one in a single assignment.
        rangeList = shiftedRangeList;
        printAllRanges();
    }

    /**
     * Cuts col columns starting at startCol out of one band and pulls later columns left by col.
     * The two checks ask whether the band holds startCol and whether it holds column startCol +
     * col. An empty result drops the band entirely.
     */
    private List<RangePreview<T>> shiftLeft(int startCol, int col, RangePreview<T> range) {
        List<RangePreview<T>> shiftedRange = new ArrayList<>();
        boolean containsStartCheck = range.containsColumn(startCol);
        boolean containsEndCheck = range.containsColumn(startCol + col);
        ZSLoggerPreview.LOGD(TAG, "shiftLeft before " + range);
        // For a band on columns 2 to 10 with startCol 4 and col 3, both checks pass and the last
        // branch applies. It returns columns 2 to 3, plus columns 4 to 7, which hold the old
        // columns 7 to 10 moved left by 3.
        if (containsStartCheck && containsEndCheck) {
            // A band that starts at startCol and ends exactly at startCol + col is dropped, so
            // nothing of it is returned.
            if (startCol == range.getStartCol() && (startCol + col) == range.getEndCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft1 ");
                return shiftedRange;
            } else if (startCol == range.getStartCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft2 ");
                RangePreview<T> rightRegion = new RangeImplPreview<T>(range.getStartRow(), startCol, range.getEndRow(),
                        range.getEndCol() - col);
                shiftedRange.add(rightRegion);
            } else if (startCol + col == range.getEndCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft3 ");
                RangePreview<T> leftRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), range.getEndRow(),
                        startCol - 1);
                shiftedRange.add(leftRegion);
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft4 ");
                RangePreview<T> leftRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), range.getEndRow(),
                        startCol - 1);
                RangePreview<T> rightRegion = new RangeImplPreview<T>(range.getStartRow(), startCol, range.getEndRow(),
                        range.getEndCol() - col);
                shiftedRange.add(leftRegion);
                shiftedRange.add(rightRegion);
            }
        } else if (containsStartCheck) {
            // The band holds startCol but not startCol + col, so it ends inside the cut. It
            // vanishes if it starts at startCol; otherwise only its columns from its start to
            // startCol - 1 survive.
            if (startCol == range.getStartCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft1 ");
                return shiftedRange;
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft2 ");
                RangePreview<T> leftRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), range.getEndRow(),
                        startCol - 1);
                shiftedRange.add(leftRegion);
            }
        } else if (containsEndCheck) {
            // The band holds startCol + col but not startCol. Its part from startCol + col onward
            // moves to begin at startCol: a band on columns 5 to 10 with startCol 3 and col 4
            // becomes columns 3 to 6. A band ending exactly at startCol + col is dropped.
            if ((startCol + col) == range.getEndCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft3 ");
                return shiftedRange;
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftLeft4 ");
                RangePreview<T> rightRegion = new RangeImplPreview<T>(range.getStartRow(), startCol, range.getEndRow(),
                        range.getEndCol() - col);
                shiftedRange.add(rightRegion);
            }
        } else if (startCol < range.getStartCol()) {
            // Neither column is inside and the band starts right of startCol, so the whole band
            // moves left by col: columns 12 to 15 with startCol 3 and col 4 become 8 to 11.
            ZSLoggerPreview.LOGD(TAG, "shiftLeft5 ");
            RangePreview<T> rightRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol() - col, range.getEndRow(),
                    range.getEndCol() - col);
            shiftedRange.add(rightRegion);
        } else {
            ZSLoggerPreview.LOGD(TAG, "shiftLeft6 ");
            // A band left of startCol is returned unchanged.
            shiftedRange.add(range);
        }
        ZSLoggerPreview.LOGD(TAG, "shiftLeft after " + range);
        return shiftedRange;
    }

    /**
     * Operations related to ShiftCellsDown
     */
    @Override
    public void shiftCellsDown(RangePreview range) {
        // Vertical form of shiftCellsRight: the block's start row and getRowSpan() + 1 go to
        // shiftDown. The two checks test whether the stored range spans the block's first and last
        // columns, so only columns inside the block move down.
        RangePreview<T> range1 = range.getOrderedRange();
        CopyOnWriteArrayList<RangePreview<T>> shiftedRangeList = new CopyOnWriteArrayList<>();
        for (RangePreview<T> rangePreview : rangeList) {
            ZSLoggerPreview.LOGD(TAG, "shiftCellsDown before " + rangePreview);
            boolean startColumnChecker = rangePreview.containsColumn(range1.getStartCol());
            boolean endColumnChecker = rangePreview.containsColumn(range1.getEndCol());
            RangePreview<T> currentRange = rangePreview.getOrderedRange();
            if (startColumnChecker && endColumnChecker) //Intersecting in col
            {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsDown1 ");
                // Both block columns are inside, so columns of the stored range left and right of
                // the block stay as pieces. A stored range on columns 1 to 10 with a block on
                // columns 4 to 6 keeps columns 1 to 3 and 7 to 10, and only columns 4 to 6 are
                // shifted.
                if (range1.getStartCol() != currentRange.getStartCol() || range1.getEndCol() != currentRange.getEndCol()) {
                    if (range1.getStartCol() == currentRange.getStartCol()) {// Shift Towards right top case
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                                currentRange.getEndRow(), currentRange.getEndCol());
                        shiftedRangeList.add(leftRegion);
                    } else if (range1.getEndCol() == currentRange.getEndCol()) {// Shift Towards right bottom case
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                currentRange.getEndRow(), range1.getStartCol() - 1);
                        shiftedRangeList.add(leftRegion);
                    } else {
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                currentRange.getEndRow(), range1.getStartCol() - 1);
                        RangePreview<T> rightRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                                currentRange.getEndRow(), currentRange.getEndCol());
                        shiftedRangeList.add(leftRegion);
                        shiftedRangeList.add(rightRegion);
                    }
                }
                // Shift Down case
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getStartCol(),
                        currentRange.getEndRow(), range1.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftDown(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (startColumnChecker) { // shift Towards right then shift down case
                ZSLoggerPreview.LOGD(TAG, "shiftCellsDown2 ");
                // Only the block's first column is inside. Columns left of the block are kept, and
                // columns from the block's first to the range's last are shifted.
                if (range1.getStartCol() > currentRange.getStartCol()) {
                    RangePreview<T> rightRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                            currentRange.getEndRow(), range1.getStartCol() - 1);
                    shiftedRangeList.add(rightRegion);
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getStartCol(),
                        currentRange.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftDown(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);

            } else if (endColumnChecker) { // shift Towards right then shift down case
                ZSLoggerPreview.LOGD(TAG, "shiftCellsDown3 ");
                // Only the block's last column is inside. Columns right of the block are kept, and
                // columns from the range's first to the block's last are shifted.
                if (range1.getEndCol() != currentRange.getEndCol()) {
                    RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                            currentRange.getEndRow(), currentRange.getEndCol());
                    shiftedRangeList.add(leftRegion);
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                        currentRange.getEndRow(), range1.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftDown(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (range1.getStartCol() < currentRange.getStartCol() && currentRange.getEndCol() < range1.getEndCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsDown4 ");
                // The stored range lies strictly within the block's columns, so it is shifted as a
                // whole.
                shiftedRangeList.addAll(shiftDown(range1.getStartRow(), range1.getRowSpan() + 1, currentRange));
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsDown5 ");
                shiftedRangeList.add(currentRange);
            }
            ZSLoggerPreview.LOGD(TAG, "shiftCellsDown after " + currentRange);
        }
        // As in shiftCellsRight, the new list replaces the field, and the old list is no longer
        // updated.
        rangeList = shiftedRangeList;
        printAllRanges();
    }

    /**
     * Moves one band down by rowSpan rows from startRow, returning new objects except in the
     * unchanged case. For a band on rows 3 to 8 with startRow 5 and rowSpan 2, it returns rows 3
     * to 4 and rows 7 to 10. A band starting at or below startRow moves whole, and one ending
     * above startRow is returned as is.
     */
    private List<RangePreview<T>> shiftDown(int startRow, int rowSpan, RangePreview<T> range) {
        List<RangePreview<T>> shiftedRange = new ArrayList<>();
        ZSLoggerPreview.LOGD(TAG, "shiftDown before " + range);
        if (startRow <= range.getStartRow()) {
            ZSLoggerPreview.LOGD(TAG, "shiftDown1 ");
            RangePreview<T> topRegion = new RangeImplPreview<T>(range.getStartRow() + rowSpan, range.getStartCol(),
                    range.getEndRow() + rowSpan, range.getEndCol());
            shiftedRange.add(topRegion);
        } else if (range.containsRow(startRow)) {
            ZSLoggerPreview.LOGD(TAG, "shiftDown2 ");
            RangePreview<T> leftRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), startRow - 1,
                    range.getEndCol());
            RangePreview<T> rightRegion = new RangeImplPreview<T>(startRow + rowSpan, range.getStartCol(), range.getEndRow() + rowSpan,
                    range.getEndCol());
            shiftedRange.add(leftRegion);
            shiftedRange.add(rightRegion);
        } else {
            ZSLoggerPreview.LOGD(TAG, "shiftDown3 ");
            shiftedRange.add(range);
        }
        ZSLoggerPreview.LOGD(TAG, "shiftDown after " + range);
        return shiftedRange;
    }

    /**
     * Operations related to ShiftCellsUp
     */
    @Override
    public void shiftCellsUp(RangePreview range) {
        // Vertical form of shiftCellsLeft, built like shiftCellsDown but passing each band to
        // shiftUp, which removes the block's rows and pulls later rows up.
        RangePreview<T> range1 = range.getOrderedRange();
        CopyOnWriteArrayList<RangePreview<T>> shiftedRangeList = new CopyOnWriteArrayList<>();
        for (RangePreview<T> rangePreview : rangeList) {
            ZSLoggerPreview.LOGD(TAG, "shiftCellsUp before " + rangePreview);
            boolean startColumnChecker = rangePreview.containsColumn(range1.getStartCol());
            boolean endColumnChecker = rangePreview.containsColumn(range1.getEndCol());
            RangePreview<T> currentRange = rangePreview.getOrderedRange();
            if (startColumnChecker && endColumnChecker) //Intersecting in col
            {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsUp1 ");
                // Columns of the stored range outside the block's columns are kept as pieces, and
                // the block's columns over the range's rows go to shiftUp.
                if (range1.getStartCol() != currentRange.getStartCol() || range1.getEndCol() != currentRange.getEndCol()) {
                    if (range1.getStartCol() == currentRange.getStartCol()) {// Shift Towards Up case (Right Top)
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                                currentRange.getEndRow(), currentRange.getEndCol());
                        shiftedRangeList.add(leftRegion);
                    } else if (range1.getEndCol() == currentRange.getEndCol()) {// Shift Towards Up case (Left Bottom)
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                currentRange.getEndRow(), range1.getStartCol() - 1);
                        shiftedRangeList.add(leftRegion);
                    } else {
                        RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                                currentRange.getEndRow(), range1.getStartCol() - 1);
                        RangePreview<T> rightRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                                currentRange.getEndRow(), currentRange.getEndCol());
                        shiftedRangeList.add(leftRegion);
                        shiftedRangeList.add(rightRegion);
                    }
                }
                // Shift up case
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getStartCol(),
                        currentRange.getEndRow(), range1.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftUp(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (startColumnChecker) { // shift Towards right then shift down case
                ZSLoggerPreview.LOGD(TAG, "shiftCellsUp2 ");
                // Only the block's first column is inside; columns left of it are kept when there
                // are any.
                if (range1.getStartCol() > currentRange.getStartCol()) {
                    RangePreview<T> rightRegion = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                            currentRange.getEndRow(), range1.getStartCol() - 1);
                    shiftedRangeList.add(rightRegion);
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getStartCol(),
                        currentRange.getEndRow(), currentRange.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftUp(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);

            } else if (endColumnChecker) { // shift Towards right then shift up case
                ZSLoggerPreview.LOGD(TAG, "shiftCellsUp3 ");
                // Only the block's last column is inside; columns right of it are kept when they
                // differ from the block's end.
                if (range1.getEndCol() != currentRange.getEndCol()) {
                    RangePreview<T> leftRegion = new RangeImplPreview<T>(currentRange.getStartRow(), range1.getEndCol() + 1,
                            currentRange.getEndRow(), currentRange.getEndCol());
                    shiftedRangeList.add(leftRegion);
                }
                RangeImplPreview<T> intersectingRange = new RangeImplPreview<T>(currentRange.getStartRow(), currentRange.getStartCol(),
                        currentRange.getEndRow(), range1.getEndCol());
                List<RangePreview<T>> shiftedRanges = shiftUp(range1.getStartRow(), range1.getRowSpan() + 1, intersectingRange);
                shiftedRangeList.addAll(shiftedRanges);
            } else if (range1.getStartCol() < currentRange.getStartCol() && currentRange.getEndCol() < range1.getEndCol()) {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsUp4 ");
                // The stored range lies strictly within the block's columns and goes to shiftUp
                // whole.
                shiftedRangeList.addAll(shiftUp(range1.getStartRow(), range1.getRowSpan() + 1, currentRange));
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftCellsUp5 ");
                shiftedRangeList.add(currentRange);
            }
            ZSLoggerPreview.LOGD(TAG, "shiftCellsUp after " + currentRange);
        }
        rangeList = shiftedRangeList;
        printAllRanges();
    }

    /**
     * Row form of shiftLeft: removes rowSpan rows from startRow and moves later rows up. For a
     * band on rows 2 to 10 with startRow 4 and rowSpan 3, both checks pass and rows 2 to 3 and 4
     * to 7 are returned.
     */
    private List<RangePreview<T>> shiftUp(int startRow, int rowSpan, RangePreview<T> range) {
        List<RangePreview<T>> shiftedRange = new ArrayList<>();
        boolean containsStartCheck = range.containsRow(startRow);
        boolean containsEndCheck = range.containsRow(startRow + rowSpan);
        ZSLoggerPreview.LOGD(TAG, "shiftUp before " + range);
        if (containsStartCheck && containsEndCheck) {
            if (startRow == range.getStartRow() && (startRow + rowSpan) == range.getEndRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftUp1 ");
                return shiftedRange;
            } else if (startRow == range.getStartRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftUp2 ");
                RangePreview<T> topRegion = new RangeImplPreview<T>(startRow, range.getStartCol(), range.getEndRow() - rowSpan,
                        range.getEndCol());
                shiftedRange.add(topRegion);
            } else if (startRow + rowSpan == range.getEndRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftUp3 ");
                RangePreview<T> bottomRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), startRow - 1,
                        range.getEndCol());
                shiftedRange.add(bottomRegion);
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftUp4 ");
                RangePreview<T> bottomRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), startRow - 1,
                        range.getEndCol());
                RangePreview<T> topRegion = new RangeImplPreview<T>(startRow, range.getStartCol(), range.getEndRow() - rowSpan,
                        range.getEndCol());
                shiftedRange.add(bottomRegion);
                shiftedRange.add(topRegion);
            }
        } else if (containsStartCheck) {
            // The band ends inside the removed rows. It is dropped if it starts at startRow;
            // otherwise it is cut to run from its start to startRow - 1.
            if (startRow == range.getStartRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftUp5 ");
                return shiftedRange;
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftUp6 ");
                RangePreview<T> topRegion = new RangeImplPreview<T>(range.getStartRow(), range.getStartCol(), startRow - 1,
                        range.getEndCol());
                shiftedRange.add(topRegion);
            }
        } else if (containsEndCheck) {
            // The band starts inside the removed rows. It is dropped if it ends exactly at
            // startRow + rowSpan; otherwise its rows from startRow + rowSpan onward move up to
            // begin at startRow.
            if ((startRow + rowSpan) == range.getEndRow()) {
                ZSLoggerPreview.LOGD(TAG, "shiftUp7 ");
                return shiftedRange;
            } else {
                ZSLoggerPreview.LOGD(TAG, "shiftUp8 ");
                RangePreview<T> bottomRegion = new RangeImplPreview<T>(startRow, range.getStartCol(), range.getEndRow() - rowSpan,
                        range.getEndCol());
                shiftedRange.add(bottomRegion);
            }
        } else if (startRow < range.getStartRow()) {
            // The band lies wholly below the removed rows, so both bounds move up by rowSpan.
            ZSLoggerPreview.LOGD(TAG, "shiftUp9 ");
            RangePreview<T> topRegion = new RangeImplPreview<T>(range.getStartRow() - rowSpan, range.getStartCol(),
                    range.getEndRow() - rowSpan, range.getEndCol());
            shiftedRange.add(topRegion);
        } else {
            ZSLoggerPreview.LOGD(TAG, "shiftUp10 ");
            // A band above startRow is returned unchanged.
            shiftedRange.add(range);
        }
        ZSLoggerPreview.LOGD(TAG, "shiftUp after " + range);
        return shiftedRange;
    }

    /**
     * Return true if the range intersects with existing ranges, otherwise return false.
     *
     * @param range
     * @return
     */
    @Override
    public boolean isIntersects(RangePreview range) {
        // Stops at the first stored range that intersects; an empty list gives false.
        for (RangePreview<T> rangePreview : rangeList) {
            if (rangePreview.isIntersect(range)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extend the range by union with every non subset intersecting range of the master list.
     *
     * @param range
     * @return
     */
    @Override
    public RangePreview<T> getExtendedRange(RangePreview<T> range) {
        // Grows the given range by union with each stored range it overlaps without containing, as
        // range.isNonSubsetIntersects decides. The same object is returned, and union's return
        // value is not used. A null range comes back as null after one pass with no change. The
        // loop ends only after a full pass finds nothing more to absorb.
        Iterator<RangePreview<T>> iterator = rangeList.iterator();
        while (iterator.hasNext()) {
            RangePreview<T> rangePreview = iterator.next();
            if (range != null && range.isNonSubsetIntersects(rangePreview)) {
                range.union(rangePreview);
                // the grown range may now reach ranges already passed, so scan again
                iterator = rangeList.iterator();
            }
        }
        return range;
    }

    public void splitRange(RangePreview<T> range) {
        // Rebuilds the list around the given rectangle. Non-intersecting ranges are kept as they
        // are. Each intersecting range is replaced by up to four new ranges covering its cells
        // outside the rectangle, and the overlap itself is dropped.
        CopyOnWriteArrayList<RangePreview<T>> splitedRegionAfterMerge = new CopyOnWriteArrayList<>();
        for (RangePreview<T> currentRange : rangeList) {
            if (range.isIntersect(currentRange)) {
                int currentStartRow = currentRange.getStartRow();
                int currentStartCol = currentRange.getStartCol();
                int currentEndRow = currentRange.getEndRow();
                int currentEndCol = currentRange.getEndCol();
                // The steps narrow the working bounds in the order top, left, bottom, right, so
                // each later piece starts where the earlier ones stop and no cell is covered
                // twice. Take a range on rows 1 to 10, columns 1 to 10, cut by rows 4 to 6,
                // columns 4 to 6. Top is rows 1 to 3 across all columns; left is rows 4 to 10,
                // columns 1 to 3; bottom is rows 7 to 10, columns 4 to 10; right is rows 4 to 6,
                // columns 7 to 10.
                if (currentStartRow < range.getStartRow()) {
                    splitedRegionAfterMerge.add(new RangeImplPreview<T>(currentStartRow, currentStartCol, range.getStartRow() - 1,
                            currentEndCol));
                    currentStartRow = range.getStartRow();
                }
                if (currentStartCol < range.getStartCol()) {
                    splitedRegionAfterMerge.add(new RangeImplPreview<T>(currentStartRow, currentStartCol, currentEndRow,
                            range.getStartCol() - 1));
                    currentStartCol = range.getStartCol();
                }
                if (currentEndRow > range.getEndRow()) {
                    splitedRegionAfterMerge.add(new RangeImplPreview<T>(range.getEndRow() + 1, currentStartCol, currentEndRow,
                            currentEndCol));
                    currentEndRow = range.getEndRow();
                }
                if (currentEndCol > range.getEndCol()) {
                    splitedRegionAfterMerge.add(new RangeImplPreview<T>(currentStartRow, range.getEndCol() + 1, currentEndRow,
                            currentEndCol));
                }
            } else {
                splitedRegionAfterMerge.add(currentRange);
            }
        }
        // Non-intersecting ranges go into the new list as the same objects, in their original
        // order.
        rangeList = splitedRegionAfterMerge;
    }

    @Override
    public int getSizeOfMasterList() {

        return rangeList.size();
    }

    /**
     * Extend the rows of the range over non subset intersecting ranges that reach outside its columns.
     *
     * @param range
     * @return
     */
    @Deprecated
    @Override
    public RangePreview getExtendedRowRange(RangePreview<T> range) {
        // Deprecated variant of getExtendedRange. It applies only stored ranges that overlap
        // without being contained and that reach past the given range's columns on the left or
        // right. Each is applied through range.getRowRange, whose return value is ignored. Each
        // hit restarts the scan, and the given object is returned.
        Iterator<RangePreview<T>> iterator = rangeList.iterator();
        while (iterator.hasNext()) {
            RangePreview<T> rangePreview = iterator.next();
            if (range != null && range.isNonSubsetIntersects(rangePreview) && ((range.getEndCol() < rangePreview.getEndCol()) || (range.getStartCol() > rangePreview.getStartCol()))) {
                range.getRowRange(rangePreview);
                iterator = rangeList.iterator();
            }
        }
        return range;
    }

    /**
     * Check if any of the range in the master list is non subset intersecting with the given range.
     *
     * @param range
     * @return
     */
    @Override
    public boolean isNonSubsetIntersects(RangePreview<T> range) {
        // Here the stored range is the receiver of isNonSubsetIntersects, the reverse of
        // getExtendedRange, where the given range is the receiver. The loop stops at the first
        // hit.
        for (RangePreview<T> rangePreview : rangeList) {
            if (rangePreview.isNonSubsetIntersects(range)) {

                return true;
            }
        }
        return false;
    }

    @Override
    public List<RangePreview<T>> getRangeList() {
        // Returns the field's current list itself, not a copy. After a shift-cells call or
        // splitRange, the field points to a new list, and a reference taken earlier no longer
        // matches it.
        return rangeList;
    }

    @Override
    public boolean isInsertRowIntersects(WRangePreview rangePreview, String wsUniqueId) {
        // Works on a WRangeImplPreview copy of the given bounds tagged with wsUniqueId, so the
        // columns widened below are the copy's and the caller's range is only read.
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            // A stored range starting on the same row as the given range ends the check with false
            // at once, even if a later stored range would intersect.
            if (range1.getStartRow() == rangePreview.getStartRow()) {
                return false;
            }
            // The probe's columns widen toward each stored range and stay widened for later ones.
            // A probe on column 3 meeting a stored range on columns 5 to 8 becomes columns 3 to 8
            // before the intersection test.
            if (oldRange.getStartCol() < range1.getStartCol()) {
                oldRange.setEndCol(range1.getEndCol());
            } else if (oldRange.getStartCol() > range1.getStartCol()) {
                oldRange.setStartCol(range1.getStartCol());
            }
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDelRowIntersects(WRangePreview rangePreview, String wsUniqueId) {
        // Same widening probe as isInsertRowIntersects, without the early false for a matching
        // start row, so stored ranges are tested until one intersects.
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            if (oldRange.getStartCol() < range1.getStartCol()) {
                oldRange.setEndCol(range1.getEndCol());
            } else if (oldRange.getStartCol() > range1.getStartCol()) {
                oldRange.setStartCol(range1.getStartCol());
            }
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isInsertColIntersects(WRangePreview rangePreview, String wsUniqueId) {
        // Column form of isInsertRowIntersects. It returns false as soon as a stored range starts
        // on the given start column; otherwise it widens the probe's rows cumulatively before each
        // intersection test.
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            if (range1.getStartCol() == rangePreview.getStartCol()) {
                return false;
            }
            // The probe's end row grows to a stored range's end row when the probe starts above
            // that range's start. Its start moves up to the stored range's start when the probe
            // starts below that range's end, so rows 10 to 10 meeting rows 2 to 5 become 2 to 10.
            if (oldRange.getStartRow() < range1.getStartRow()) {
                oldRange.setEndRow(range1.getEndRow());
            } else if (oldRange.getStartRow() > range1.getEndRow()) {
                oldRange.setStartRow(range1.getStartRow());
            }
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDelColIntersects(WRangePreview rangePreview, String wsUniqueId) {
        // Row-widening probe of isInsertColIntersects, without the early false exit.
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            if (oldRange.getStartRow() < range1.getStartRow()) {
                oldRange.setEndRow(range1.getEndRow());
            } else if (oldRange.getStartRow() > range1.getEndRow()) {
                oldRange.setStartRow(range1.getStartRow());
            }
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRowShiftIntersects(WRangePreview rangePreview, String wsUniqueId) {
        // The probe's end column is reset to each stored range's end column before its test, so
        // only the latest value applies. The probe's start column and rows stay the caller's.
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            oldRange.setEndCol(range1.getEndCol());
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isColShiftIntersects(WRangePreview rangePreview, String wsUniqueId) {
        RangePreview oldRange = new WRangeImplPreview(wsUniqueId, rangePreview.getStartRow(), rangePreview.getStartCol(), rangePreview.getEndRow(), rangePreview.getEndCol());
        for (RangePreview<T> range1 : rangeList) {
            // Same as isRowShiftIntersects, with the probe's end row taken from each stored range
            // in turn.
            oldRange.setEndRow(range1.getEndRow());
            if (range1.isIntersect(oldRange)) {
                return true;
            }
        }
        return false;
    }

    private void splitRange(RangePreview<T> range, RangePreview<T> object) {
        // Called by removeIntersectingRange for each stored range it removes. Every slice goes
        // through addRange, so it lands at the end of the live list.
        int startRow = object.getStartRow();
        int endRow = object.getEndRow();
        int startCol = object.getStartCol();
        int endCol = object.getEndCol();
        // split the range into single columns and keep the parts outside the given range
        for (int c = startCol; c <= endCol; c++) {
            // Take an object on rows 1 to 5, columns 1 to 3, and a given range on rows 2 to 3,
            // column 2. Columns 1 and 3 are added as whole slices, while column 2 yields rows 1 to
            // 1 and rows 4 to 5, leaving out rows 2 to 3.
            RangePreview<T> tempRange = new RangeImplPreview<T>(startRow, c, endRow, c);
            // Each slice and each cut piece copies object's property only when that property is
            // non-null.
            if (object.getProperty() != null)
                tempRange.setProperty(object.getProperty());
            if (!range.isIntersect(tempRange)) {
                addRange(tempRange);
            } else {
                // A slice that overlaps the given range keeps only its rows above and below that
                // range. If the object's rows lie within the given range's rows, the column adds
                // nothing.
                if (startRow < range.getStartRow()) {
                    RangePreview<T> topRegion = new RangeImplPreview<T>(tempRange.getStartRow(), c, range.getStartRow() - 1, c);
                    if (object.getProperty() != null)
                        topRegion.setProperty(object.getProperty());
                    addRange(topRegion);
                }
                if (endRow > range.getEndRow()) {
                    RangePreview<T> bottomRegion = new RangeImplPreview<T>(range.getEndRow() + 1, c, tempRange.getEndRow(), c);
                    if (object.getProperty() != null)
                        bottomRegion.setProperty(object.getProperty());
                    addRange(bottomRegion);
                }
            }
        }
    }


}
