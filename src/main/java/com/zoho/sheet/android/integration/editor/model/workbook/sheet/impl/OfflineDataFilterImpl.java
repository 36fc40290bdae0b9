/*
 * Answers filter questions for one sheet of a loaded workbook model by reading that sheet's filter
 * range on each call rather than keeping pushed-in filter state. Only the row array from
 * setFilteredRows and the applied filter data string are stored locally; the update, apply, remove
 * and column setters do nothing. Row visibility needs both a filter range on the sheet and a
 * non-empty locally stored row array, and then defers to the filter range's own visibility for
 * rows inside it. Because each query re-reads the sheet, results follow later changes to the
 * model.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.DataFilterPreview;

import java.util.List;

public class OfflineDataFilterImpl implements DataFilterPreview {


    private Workbook workbook;
    private Sheet sheet;
    public int[][] filteredRows = null;
    String appliedFilterData;
    public OfflineDataFilterImpl(Workbook model, String autofilterid, String currentSheetId) {
        this.workbook = model;
        // The sheet is looked up once by its associated name, and every later query reads from it.
        this.sheet = model.getSheetByAssociatedName(currentSheetId);
    }

    /*
     *
     * @param 2D array with [row,top] cell index
     * This method is used to saves the applied filter rows information
     *
     **/
    @Override
    public void setFilteredRows(int[][] rowRanges){
        // The array is kept by reference; a null argument clears it.
        if(rowRanges != null)
            this.filteredRows = rowRanges;
        else this.filteredRows = null;
    }

    @Override
    public void setAppliedFilterData(String appliedFilterData) {
        this.appliedFilterData = appliedFilterData;
    }

    @Override
    public boolean isRowVisible(int row) {

        FilterRange filterRange = this.sheet.getFilterRange();
        // With a filter over rows 5 to 20 and a non-empty stored row array, row 12 is decided by
        // the filter range and row 25 gives false; with no stored rows every row gives false.
        if(filterRange != null && filteredRows != null && filteredRows.length > 0){
            Range range = filterRange.getRange();
            if(range.getStartRowIndex() <= row && range.getEndRowIndex() >= row) {
                return this.sheet.getFilterRange().getVisibility(row);
            }
        }

        return false;
    }

    /*
     *
     * This method is used to get the applied filter range information
     * */
    @Override
    public RangePreview getFilteredRange(){
        // A sheet without a filter yields null here rather than an empty range.
        if(this.sheet.getFilterRange() == null)
            return null;

        Range range = this.sheet.getFilterRange().getRange();
        // Converted into the preview range type in start row, start column, end row, end column
        // order.
        return new RangeImplPreview(range.getStartRowIndex(),range.getStartColIndex(),range.getEndRowIndex(),range.getEndColIndex());
    }


    /**
     * Returns whatever setFilteredRows last stored, unlike getFilteredRows, which rebuilds from
     * the sheet each time.
     */
    public int[][] getClientFilteredRows(){
        return this.filteredRows;
    }
    /*
     * This method is used to build the filtered rows information from the sheet's filter range
     *
     **/
    @Override
    public int[][] getFilteredRows(){
        int[][] filteredRows = null;
        List<List<Integer>> rows;
        FilterRange filterRange = this.sheet.getFilterRange();
        if(filterRange == null)
            return new int[0][];
        rows = ResponseUtils.getFilteredRows(this.sheet,filterRange);
        if(rows.size() == 0){
            filteredRows = null;
        }else{
            // Only the first two values of each inner list are copied into a pair; any further
            // values are dropped.
            filteredRows = new int[rows.size()][2];
            for(int i=0;i<rows.size();i++){
               List<Integer> tempList = rows.get(i);
               filteredRows[i][0] = tempList.get(0);
               filteredRows[i][1] = tempList.get(1);
            }
        }
        return filteredRows;
    }


    /*
     *
     * @param row index and column index
     * This method is used to check whether current cell is filter applied cell or both row index and column index exist within applied filter range.
     *
     * */
    @Override
    public boolean isFilterHeader(int rowIndex, int colIndex){
        Range filterRange = this.sheet.getFilterRange() != null ? this.sheet.getFilterRange().getRange() : null;
        // For a filter over rows 3 to 50 and columns 2 to 5, cell (3, 4) is a header, while (4, 4)
        // and (3, 6) are not.
        if(filterRange != null)
            return (filterRange.getStartRowIndex() == rowIndex) && (colIndex >= filterRange.getStartColIndex() && colIndex <= filterRange.getEndColIndex());
        return false;
    }


    /*
     *
     * @param column index
     * This method is used to identify whether the speicified column has filter applied or not.
     *
     **/
    @Override
    public boolean isCrtiteriaAppliedHeader(int colIndex){
        FilterRange filterRange = this.sheet.getFilterRange();
        if(filterRange == null)
            return false;
        // The column list is fetched on each call and each element is unboxed and compared with
        // the index.
        List<Integer> filteredCols = ActionUtil.getFilteredCols(filterRange);
        if(filteredCols != null) {
            for (int i = 0; i < filteredCols.size(); i++) {
                if (filteredCols.get(i) == colIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasFilterApplied(){
        FilterRange filterRange = this.sheet.getFilterRange();
        if(filterRange == null)
            return false;
        List<Integer> filteredCols = ActionUtil.getFilteredCols(filterRange);
        // A filter range with no filtered columns counts as no filter applied.
        return (filteredCols != null) && (filteredCols.size() > 0);
    }

    @Override
    public String getAppliedFilterData() {
        return this.appliedFilterData;
    }

    @Override
    public void updateFilterDetails(int[] filterInfo) {
        // This and the three methods below do nothing, since filter details are read from the
        // sheet model instead of being pushed in.
        return;
    }

    @Override
    public void applyRowFilter(int row, int top) {
        return;
    }

    @Override
    public int removeFilterFromRow(int row) {
        return 0;
    }

    @Override
    public void setFilteredColumns(int[] allFilteredCols) {
        return;
    }

}
