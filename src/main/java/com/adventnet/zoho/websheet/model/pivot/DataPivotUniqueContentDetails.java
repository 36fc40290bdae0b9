/*
 * Holds two lists of row indexes and a range for one entry of a pivot field. PivotField keeps
 * these in a map keyed by string and copies each one through clone(Workbook). Cloning copies both
 * lists and rebuilds the range on the matching sheet of the target workbook.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataPivotUniqueContentDetails implements Cloneable {

    public static Logger logger = Logger.getLogger(DataPivotUniqueContentDetails.class.getName());

    public List<Integer> filteredRowIndexList;

    public List<Integer> rowIndexList;

    public Range range;

    public DataPivotUniqueContentDetails clone(Workbook book) {
        try {
            DataPivotUniqueContentDetails clonedpivotUniqueContentDetails = (DataPivotUniqueContentDetails) super.clone();

            if (this.rowIndexList != null) {
                clonedpivotUniqueContentDetails.rowIndexList = new ArrayList<Integer>(this.rowIndexList);
            }

            if (this.filteredRowIndexList != null) {
                clonedpivotUniqueContentDetails.filteredRowIndexList = new ArrayList<Integer>(this.filteredRowIndexList);
            }

            if (this.range != null) {
                // The range is rebuilt on the sheet that has the same associated name in book,
                // with the same bounds, so the copy does not point at the source workbook's sheet.
                clonedpivotUniqueContentDetails.range = new Range(book.getSheetByAssociatedName(this.range.getSheet().getAssociatedName()), this.range.getStartRowIndex(), this.range.getStartColIndex(), this.range.getEndRowIndex(), this.range.getEndColIndex());
            }

            return clonedpivotUniqueContentDetails;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }

}
