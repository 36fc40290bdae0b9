/*
 * Contract for a sheet's merged cells. It covers lookups by row and column, adding and removing
 * merges, and shifting them when rows or columns change. Full merges and merge-across ranges are
 * kept in separate RangeManagerPreview instances.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

public interface MergeRangePreview {

    boolean isMergeCell(int rowIndex, int colIndex);

    RangePreview getMergeCell(int rowIndex, int colIndex);

    RangePreview getExtendedRange(RangePreview range);

    void addMergeCell(RangePreview range,boolean isCompleteMerge);

    void removeMergeCell(RangePreview range);

    RangeManagerPreview getMergedRangeManager();

    RangeManagerPreview getMergeAcrossRangeManager();

    /**
     * The insert methods take a start index and a duration, while the delete methods below take a
     * start index and an end index.
     */
    void insertMergeRow(int startIndex, int duration);

    void insertMergeCol(int startIndex, int duration);

    void deleteMergeRow(int startIndex, int endIndex);

    void deleteMergeCol(int startIndex, int endIndex);
}
