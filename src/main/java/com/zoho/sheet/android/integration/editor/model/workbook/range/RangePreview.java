/*
 * Describes a rectangular block of cells by its start and end row and column, with an optional
 * property of type T attached. It offers geometry tests such as intersection, containment and
 * whole-row or whole-column checks, and in-place operations such as union. It extends Parcelable,
 * so ranges can be passed through Android parcels.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.range;

import android.os.Parcelable;

public interface RangePreview<T> extends Parcelable {

    int getStartCol();

    int getStartRow();

    int getEndCol();

    int getEndRow();

    void setStartRow(int row);

    void setStartCol(int col);

    void setEndCol(int col);

    void setEndRow(int row);

    boolean isRow();

    boolean isCol();

    boolean isIntersect(RangePreview therange);

    void union(RangePreview therange);

    void getRowRange(RangePreview therange);

    RangePreview getIntersectionRange(RangePreview therange);

    boolean isEquals(RangePreview therange);

    boolean isSheet();

    boolean isSubset(RangePreview theRange);

    boolean isSingleCell();

    boolean isNonSubsetIntersects(RangePreview theRange);

    boolean containsRow(int row);

    boolean containsColumn(int col);

    T getProperty();

    void setProperty(T property);

    RangePreview<T> getOrderedRange();

    void copyValues(RangePreview<T> theRange);

    int getColSpan();

    int getRowSpan();

    boolean isRowIntersect(WRangePreview entity);

    boolean isColIntersect(WRangePreview entity);

    @Override
    String toString();
}
