package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import android.util.SparseIntArray;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.DataFilterPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class DataFilterImplPreview implements DataFilterPreview {
    RangePreview filterRange;
    int[][] filteredRows = null;
    int[] filterAppliedColumns;
    String appliedFilterData;

    SparseIntArray filteredRowTops = new SparseIntArray();

    @Override
    public void updateFilterDetails(int[] infoArray) {
        setFilteredRange(infoArray);
    }

    /*  FilterRow is used to provide details of row */

    public boolean isRowFiltered(int index){
        // A row counts as filtered only if its stored top is positive; a missing row reads 0 from
        // SparseIntArray.
        return filteredRowTops.get(index) > 0;
    }

    /*
     *
     * @param internal range representation
     * This method is used to set the applied filter range information
     * */
    public void setFilteredRange(int[] info) {
        // info holds start row, start column, end row, end column, in that order.
        this.filterRange = new RangeImplPreview<>(info[0], info[1], info[2], info[3]);
    }
    @Override
    public RangePreview getFilteredRange(){
        return this.filterRange;
    }

    /*
     * @param 2D array with [row,top] cell index
     * This method is used to saves the applied filter rows information
     *
     **/
    @Override
    public void setFilteredRows(int[][] rowRanges){
        if(rowRanges != null)
            this.filteredRows = rowRanges;
        else this.filteredRows = null;
    }

    @Override
    public void applyRowFilter(int row, int top) {
        filteredRowTops.put(row, top);
    }

    @Override
    public int removeFilterFromRow(int filterRow) {
        // An absent row returns 0 and the delete has no effect.
        int top = filteredRowTops.get(filterRow);
        filteredRowTops.delete(filterRow);
        ZSLoggerPreview.LOGD("DATAFILTER"," show row index = "+ filterRow +" with value = "+ top);
        return top;
    }

    /*
     *
     * @param 1D array with filter applied column indexes
     * This method is used to store filter applied column information
     * */
    @Override
    public void setFilteredColumns(int[] filteredCols){
        if(filteredCols != null)
            this.filterAppliedColumns = filteredCols;
        else this.filterAppliedColumns = null;
    }

    /*
     *
     * @param column index
     * This method is used to identify whether the speicified column has filter applied or not.
     *
     **/
    @Override
    public boolean isCrtiteriaAppliedHeader(int colIndex){

        if(this.filterAppliedColumns != null) {
            for (int i = 0; i < this.filterAppliedColumns.length; i++) {
                if (this.filterAppliedColumns[i] == colIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     *
     * @param row index and column index
     * This method is used to check whether current cell is filter applied cell or both row index and column index exist within applied filter range.
     *
     * */
    @Override
    public boolean isFilterHeader(int rowIndex, int colIndex){
        if(filterRange != null) {
            // Only the first row of the filter range holds the filter headers.
            return (filterRange.getStartRow() == rowIndex) && (filterRange.containsColumn(colIndex));
        }
        return false;
    }


    @Override
    public int[][] getFilteredRows(){
        return this.filteredRows;
    }

    @Override
    public boolean hasFilterApplied() {
        return this.filterAppliedColumns != null && this.filterAppliedColumns.length > 0;
    }

    @Override
    public void setAppliedFilterData(String appliedFilterData) {
        this.appliedFilterData = appliedFilterData;
    }

    @Override
    public String getAppliedFilterData() {
        return this.appliedFilterData;
    }

    @Override
    public boolean isRowVisible(int row) {

        // Rows outside the filter range, and the header row, always report false.
        if(filteredRows != null && !isRowFiltered(row)){
            if(row != filterRange.getStartRow()) {
                RangePreview rangePreview = new RangeImplPreview(row, filterRange.getStartCol(), row, filterRange.getEndCol());
                if (filterRange.isIntersect(rangePreview)) {
                    return true;
                }
            }
        }
        else if(filteredRows == null && filterAppliedColumns != null && filterAppliedColumns.length > 0){
            if(row != filterRange.getStartRow()) {
                RangePreview rangePreview = new RangeImplPreview(row, filterRange.getStartCol(), row, filterRange.getEndCol());
                if (filterRange.isIntersect(rangePreview)) {
                    return true;
                }
            }
        }

        return false;
    }
}
