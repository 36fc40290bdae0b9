/*
 * Tracks merged cells for a sheet in two range managers, one for ordinary merges and one for
 * merge-across ranges. Row and column insertions and deletions are forwarded to both managers so
 * their stored ranges shift with the sheet. Lookups check the ordinary merges first and fall back
 * to the merge-across ranges.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeManagerImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.MergeRangePreview;

public class MergeRangeImplPreview implements MergeRangePreview {

    private RangeManagerPreview mergedRangeManger ;
    private RangeManagerPreview mergeAcrossRangeManager;

    public MergeRangeImplPreview(){
        mergedRangeManger  = new RangeManagerImplPreview();
        mergeAcrossRangeManager = new RangeManagerImplPreview();

    }
    @Override
    public void insertMergeRow(int startRow, int noOfRowToAdd) {
        mergedRangeManger.insertRow(startRow, noOfRowToAdd);
        mergeAcrossRangeManager.insertRow(startRow,noOfRowToAdd);
        // After both managers shift, merge-across ranges meeting the new rows are dropped;
        // inserting 3 rows at 10 builds rows 10 to 12 over columns 0 to 256.
        RangePreview range = new RangeImplPreview(startRow,0,startRow+noOfRowToAdd-1,256);
        mergeAcrossRangeManager.removeIntersectRange(range);
    }

    @Override
    public void insertMergeCol(int startCol, int noOfColToadd) {
        mergedRangeManger.insertCol(startCol,noOfColToadd);
        mergeAcrossRangeManager.insertCol(startCol,noOfColToadd);
    }

    @Override
    public void deleteMergeRow(int startRow, int noOfRowToDel) {
        mergedRangeManger.deleteRow(startRow,noOfRowToDel);
        mergeAcrossRangeManager.deleteRow(startRow,noOfRowToDel);
    }

    @Override
    public void deleteMergeCol(int startCol, int noOfColToDel) {
        mergedRangeManger.deleteCol(startCol,noOfColToDel);
        mergeAcrossRangeManager.deleteCol(startCol,noOfColToDel);
    }

    @Override
    public void addMergeCell(RangePreview mergeRange,boolean isMergeAcross) {
        // The flag picks the manager, so a given range is stored in only one of the two.
        if(isMergeAcross)
            mergeAcrossRangeManager.addMergeAcrossRange(mergeRange);
        else
            mergedRangeManger.addMergeRange(mergeRange);
    }

    @Override
    public void removeMergeCell(RangePreview mergeRange) {
        mergedRangeManger.removeRange(mergeRange);
        // Both managers are cleared for the range, the merge-across one through its
        // intersect-based removal rather than by exact match.
        mergeAcrossRangeManager.removeIntersectRange(mergeRange);
    }

    @Override
    public boolean isMergeCell(int row, int col) {
        // True when either manager holds a range covering the cell.
        return (mergedRangeManger.getParentRange(row, col) != null || mergeAcrossRangeManager.getMergeAcrossParentRange(row,col)!=null );
    }

    @Override
    public RangePreview getMergeCell(int row, int col) {
        // When both managers match, the ordinary merge wins; the lookup is repeated to return it.
        if(mergedRangeManger.getParentRange(row,col)!=null){
            return mergedRangeManger.getParentRange(row,col);
        }else{
            return mergeAcrossRangeManager.getMergeAcrossParentRange(row,col);
        }
    }

    @Override
    public RangePreview getExtendedRange(RangePreview range) {

        if(range!=null){
            // The returned value is the same object passed in, so any extension comes from these
            // calls changing it in place.
            mergedRangeManger.getExtendedRange(range);
            if(range.isEquals(range)){
                mergeAcrossRangeManager.getExtendedRowRange(range);
                return range;
            }
        }
        mergedRangeManger.getExtendedRange(range);
        return range;
    }

    @Override
    public RangeManagerPreview getMergedRangeManager() {
        // Hands out the held manager itself, so changes made through it affect this object.
        return mergedRangeManger;
    }

    @Override
    public RangeManagerPreview getMergeAcrossRangeManager() {
        return mergeAcrossRangeManager;
    }
}
