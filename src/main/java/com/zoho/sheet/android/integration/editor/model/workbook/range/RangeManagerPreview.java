/*
 * Sets out what a store of property-carrying ranges must do. It must add and remove ranges, and
 * find the ranges at a cell, the ranges that intersect a given range, or the ranges that contain
 * it. It must also record merge and merge-across ranges and shift cells or insert and delete rows
 * and columns. The is...Intersects checks take a sheet-tagged WRangePreview and a sheet id and
 * answer whether a row or column change involving that entity meets the stored ranges.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range;

import java.util.List;

public interface RangeManagerPreview<T> {
    void addRange(RangePreview<T> range);

    List<RangePreview<T>> getRange(int row, int col);

    void removeRange(RangePreview<T> range);

    List<RangePreview<T>> getIntersectedRanges(RangePreview<T> range);

    void removeIntersectingRange(RangePreview<T> range);

    void removeIntersectRange(RangePreview<T> range);

    List<RangePreview<T>> getSupersets(RangePreview<T> intersecting);

    void addMergeRange(RangePreview<T> range);

    void addMergeAcrossRange(RangePreview<T> range);

    int getSizeOfMasterList();

    RangePreview<T> getMergeAcrossParentRange(int row, int col);

    boolean isNonSubsetIntersects(RangePreview<T> range);

    RangePreview<T> getParentRange(int row, int col);

    List<RangePreview<T>> getRangeList();

    boolean isIntersects(RangePreview<T> range);

    void shiftCellsDown(RangePreview<T> rangePreview);

    void shiftCellsUp(RangePreview<T> rangePreview);

    void shiftCellsLeft(RangePreview<T> rangePreview);

    void shiftCellsRight(RangePreview<T> rangePreview);

    boolean isRowShiftIntersects(WRangePreview entity, String sheetId);

    boolean isColShiftIntersects(WRangePreview entity, String sheetId);

    boolean isDelRowIntersects(WRangePreview entity, String sheetId);

    boolean isDelColIntersects(WRangePreview entity, String sheetId);

    boolean isInsertColIntersects(WRangePreview entity, String sheetId);

    RangePreview<T> getExtendedRowRange(RangePreview<T> rowRange);

    RangePreview<T> getExtendedRange(RangePreview<T> range);

    /**
     * Each insert and delete method takes a start index and a count of rows or columns.
     */
    void insertRow(int rowIndex, int count);

    void insertCol(int colIndex, int count);

    void deleteRow(int rowIndex, int count);

    void deleteCol(int colIndex, int count);

    boolean isInsertRowIntersects(WRangePreview entity, String sheetId);
}
