/*
 * Contract for a sheet's data filter. It tracks the filtered range, the filtered rows as a 2D int
 * array, the filtered columns and the applied filter data as a string. It also answers whether a
 * row is visible and whether a cell is a filter header.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

public interface DataFilterPreview {

    int[][] getFilteredRows();

    void setFilteredRows(int[][] filteredRows);

    void setFilteredColumns(int[] filteredColumns);

    RangePreview getFilteredRange();

    void applyRowFilter(int rowIndex, int filterTypeWRTRow);

    void updateFilterDetails(int[] affectedRows);

    void setAppliedFilterData(String filterData);

    String getAppliedFilterData();

    boolean isFilterHeader(int rowIndex, int colIndex);

    boolean isCrtiteriaAppliedHeader(int colIndex);

    boolean isRowVisible(int rowIndex);

    int removeFilterFromRow(int rowIndex);

    boolean hasFilterApplied();
}
