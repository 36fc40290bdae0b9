/*
 * Stores a range as four inclusive row and column indices plus an optional property. The geometry
 * tests compare the bounds directly and expect start to be no greater than end; getOrderedRange
 * returns a copy that meets that rule. union, getRowRange and copyValues change this object, while
 * getIntersectionRange and getOrderedRange return new objects. Only the four indices are written
 * to a parcel; the property is not.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;

public class RangeImplPreview<T> implements RangePreview<T>, Parcelable {
    private int startRow;
    private int startCol;
    private int endRow;
    private int endCol;
    T prop;

    public RangeImplPreview(int startRow, int startCol, int endRow, int endCol) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
    }

    /**
     * Reads the indices in the order startRow, endRow, startCol, endCol, which must match
     * writeToParcel. The property stays null.
     */
    protected RangeImplPreview(Parcel in) {
        this.startRow = in.readInt();
        this.endRow = in.readInt();
        this.startCol = in.readInt();
        this.endCol = in.readInt();
    }

    public static final Creator<RangeImplPreview> CREATOR = new Creator<RangeImplPreview>() {
        @Override
        public RangeImplPreview createFromParcel(Parcel in) {
            return new RangeImplPreview(in);
        }

        @Override
        public RangeImplPreview[] newArray(int size) {
            return new RangeImplPreview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor; changing one without the other mixes up
     * rows and columns.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startRow);
        dest.writeInt(this.endRow);
        dest.writeInt(this.startCol);
        dest.writeInt(this.endCol);
    }

    @Override
    public int getStartRow() {
        return startRow;
    }

    @Override
    public int getStartCol() {
        return startCol;
    }

    @Override
    public int getEndRow() {
        return endRow;
    }

    @Override
    public int getEndCol() {
        return endCol;
    }

    /**
     * This is the absolute difference, not a cell count: a single column gives 0, and columns 0 to
     * 2 give 2.
     */
    @Override
    public int getColSpan() {
        return Math.abs(endCol - startCol);
    }

    @Override
    public int getRowSpan() {
        return Math.abs(endRow - startRow);
    }

    @Override
    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    @Override
    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    @Override
    public void setStartCol(int startCol) {
        this.startCol = startCol;
    }

    @Override
    public void setEndCol(int endCol) {
        this.endCol = endCol;
    }

    /**
     * True only when the column bounds, taken in either order, are exactly 0 and 255; the rows are
     * not checked.
     */
    @Override
    public boolean isRow() {
        int sc = startCol < endCol ? startCol : endCol;
        int ec = endCol > startCol ? endCol : startCol;
        if (sc != 0 || ec != 255) return false;
        return true;
    }

    @Override
    public boolean isCol() {
        int sr = startRow < endRow ? startRow : endRow;
        int er = endRow > startRow ? endRow : startRow;
        if (sr != 0 || er != 65535) return false;
        return true;
    }


    /**
     * Bounds are inclusive, so ranges that share only an edge row or column count as intersecting;
     * for example, rows 0..2 and rows 2..5 intersect.
     */
    @Override
    public boolean isIntersect(RangePreview range) {
        if (range.getStartRow() > endRow || range.getStartCol() > endCol
                || range.getEndCol() < startCol || range.getEndRow() < startRow) {
            return false;
        }
        return true;
    }

    /**
     * Grows this range to the bounding box of both. For example, rows 1..3 joined with rows 5..6
     * become rows 1..6, covering row 4 as well.
     */
    @Override
    public void union(RangePreview range) {
        startRow = range.getStartRow() > startRow ? startRow : range.getStartRow();
        startCol = range.getStartCol() > startCol ? startCol : range.getStartCol();
        endRow = range.getEndRow() < endRow ? endRow : range.getEndRow();
        endCol = range.getEndCol() < endCol ? endCol : range.getEndCol();
    }

    /**
     * Widens only the columns to cover the given range; the rows of this range stay as they are.
     */
    @Override
    public void getRowRange(RangePreview range) {
        startCol = range.getStartCol() > startCol ? startCol : range.getStartCol();
        endCol = range.getEndCol() < endCol ? endCol : range.getEndCol();
    }

    /**
     * Takes the larger start and the smaller end on each axis. For disjoint ranges the start ends
     * up past the end, so the result is only meaningful when isIntersect is true. The new range
     * carries no property.
     */
    @Override
    public RangePreview getIntersectionRange(RangePreview range) {
        int sr = range.getStartRow() > startRow ? range.getStartRow() : startRow;
        int sc = range.getStartCol() > startCol ? range.getStartCol() : startCol;
        int er = range.getEndRow() > endRow ? endRow : range.getEndRow();
        int ec = range.getEndCol() > endCol ? endCol : range.getEndCol();
        return new RangeImplPreview(sr, sc, er, ec);
    }

    @Override
    public boolean isSingleCell() {
        return endRow - startRow == 0 && endCol - startCol == 0;
    }

    @Override
    public boolean isEquals(RangePreview range) {
        return range.getStartRow() == startRow
                && range.getStartCol() == startCol
                && range.getEndRow() == endRow
                && range.getEndCol() == endCol;
    }

    /**
     * True when theRange lies entirely inside this range, so this range must contain the argument,
     * not the other way round.
     */
    @Override
    public boolean isSubset(RangePreview theRange) {
        if (startRow <= theRange.getStartRow() && startCol <= theRange.getStartCol() &&
                endRow >= theRange.getEndRow() && endCol >= theRange.getEndCol())
            return true;
        return false;
    }

    @Override
    public boolean isSheet() {
        return isRow() && isCol();
    }

    @Override
    public boolean containsRow(int row) {
        return row >= startRow && row <= endRow;
    }

    @Override
    public boolean containsColumn(int col) {
        return col >= startCol && col <= endCol;
    }

    /**
     * True when theRange overlaps this range but sticks out past at least one of its edges.
     */
    @Override
    public boolean isNonSubsetIntersects(RangePreview theRange) {
        return !isSubset(theRange) && isIntersect(theRange);
    }

    @Override
    public T getProperty() {
        return prop;
    }

    @Override
    public void setProperty(T prop) {
        this.prop = prop;
    }

    /**
     * Swaps any reversed pair so that start is no greater than end; for example, rows 5..2 become
     * 2..5. The property is carried over to the new range.
     */
    @Override
    public RangePreview<T> getOrderedRange() {
        int sr, sc, er, ec;
        sr = startRow;
        er = endRow;
        if (sr >= er) {
            sr = endRow;
            er = startRow;
        }

        sc = startCol;
        ec = endCol;
        if (sc >= ec) {
            sc = endCol;
            ec = startCol;
        }

        RangePreview<T> range = new RangeImplPreview<T>(sr, sc, er, ec);
        range.setProperty(prop);
        return range;
    }

    /**
     * The property is replaced only when the source has one, so copying from a range with no
     * property keeps this range's current property.
     */
    @Override
    public void copyValues(RangePreview<T> theRange) {
        startRow = theRange.getStartRow();
        startCol = theRange.getStartCol();

        endRow = theRange.getEndRow();
        endCol = theRange.getEndCol();

        if (theRange.getProperty() != null) {
            prop = theRange.getProperty();
        }
    }

    /**
     * True only for an entity that does not overlap this range, whose rows lie within this range's
     * rows, and which sits wholly left of startCol. For example, this range at rows 2..8, cols
     * 5..6 and an entity at rows 3..4, cols 1..2 give true.
     */
    @Override
    public boolean isRowIntersect(WRangePreview range) {
        if (isIntersect(range)) {// intersecting ranges need no row manipulation
            return false;
        }
        // Identical row bounds give false even when the entity lies to the left.
        if (startRow == range.getStartRow() && endRow == range.getEndRow()) {
            return false;
        } else if (startRow <= range.getStartRow() && endRow >= range.getEndRow() && range.getStartCol() < startCol && range.getEndCol() < startCol) {
            return true;//perfect shift
        }
        return false;
    }

    /**
     * The column version of isRowIntersect: the entity's columns must lie within this range's
     * columns and the entity must sit wholly above startRow.
     */
    @Override
    public boolean isColIntersect(WRangePreview range) {
        if (isIntersect(range)) {// intersecting ranges need no col manipulation
            return false;
        }
        if (startCol == range.getStartCol() && endCol == range.getEndCol()) {
            return false;
        } else if (startCol <= range.getStartCol() && endCol >= range.getEndCol() && range.getStartRow() < startRow && range.getEndRow() < startRow) {
            return true;//perfect shift
        }
        return false;
    }

    /**
     * Row numbers are printed one-based, so startRow 0 prints as 1; columns go through
     * GridUtilsPreview.getColumnReference.
     */
    public String toString() {
        return GridUtilsPreview.getColumnReference(startCol) + (startRow + 1) + ":" + GridUtilsPreview.getColumnReference(endCol) + (endRow + 1);
    }
}
