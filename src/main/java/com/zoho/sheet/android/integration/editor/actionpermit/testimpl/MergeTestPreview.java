/*
 * Checks a user action against the merged and merge-across regions of the sheet its first range
 * lies on. It either continues the chain through testRunner.doFilter or stops it with a message
 * through onInterrupt. Each group of action codes picks one test: a confirmation for non-empty or
 * partly overlapping merge targets, a non-subset overlap, any intersection, or a row-only or
 * column-only intersection. The code groups share no values, so at most one group runs per call.
 * For the four merge codes, onInterrupt is called with true and its returned value decides whether
 * to go on; every other refusal passes false.
 */
package com.zoho.sheet.android.integration.editor.actionpermit.testimpl;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.actionpermit.ChainExecutionListenerPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestRunnerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

public class MergeTestPreview implements TestPreview {

    @Override
    public void doFilter(int actionCode , ActionObjectPreview actionObject , ChainExecutionListenerPreview chainListener,TestRunnerPreview testRunner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+MergeTestPreview.class.getSimpleName());
        List<WRangePreview> rangeList = actionObject.getRangeList();
        // sheet stays null only if the list is empty or the workbook lookup throws. Every block
        // that reads sheet also requires a non-empty list.
        SheetPreview sheet=null;
        try {
            if(rangeList.size()>0) {
                sheet = ZSheetContainerPreview.getWorkbook(actionObject.getResourceId()).getSheet(rangeList.get(0).getSheetId());
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        boolean chainChecker = true;
        // For each range, a confirmation is asked when the range holds text, then again on a
        // partial overlap. A refusal at any range ends the loop and the chain.
        if((actionCode == 149 || actionCode == 151 || actionCode == 150 || actionCode == 152) && rangeList.size() > 0){
            boolean allowMerge = true;
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                // mergeAction holds the resource id as text; parseInt below turns it back into the
                // same int id before it is handed to onInterrupt.
                String mergeAction = R.string.merge_confirm+"";
                // An empty range skips the switch, so allowMerge keeps its previous value. That
                // value is true, since a false would already have ended the loop.
                if(!isRangeEmpty(sheet, range)) {
                    // Codes 149 and 152 share one message; 150 and 151 each have their own. With
                    // true as the first argument, the returned boolean becomes allowMerge.
                    switch(actionCode){
                        case 149:
                        case 152:
                            mergeAction = R.string.merge_into_one_cell_mrg_confirm+"";
                            allowMerge = chainListener.onInterrupt(true, Integer.parseInt(mergeAction));
                            break;

                        case 150:
                            mergeAction = R.string.merge_down_keep_upper_most_data+"";
                            allowMerge = chainListener.onInterrupt(true, Integer.parseInt(mergeAction));
                            break;

                        case 151:
                            mergeAction = R.string.merge_across_keep_leftmost_data+"";
                            allowMerge = chainListener.onInterrupt(true, Integer.parseInt(mergeAction));
                            break;
                    }
                }
                // A partial overlap with an existing merge asks again only while the merge is
                // still allowed, and a no ends the loop below.
                if(allowMerge && isOverlaps(sheet,range)) {
                    allowMerge = chainListener.onInterrupt(true, R.string.merge_confirm);
                }
                if(!allowMerge){
                    break;
                }
            }
            // The answer from the last prompt shown decides whether the chain continues. If no
            // prompt appeared at all, the chain continues.
            chainChecker = allowMerge;
        }

        // Uses isOverlaps, built on the managers' isNonSubsetIntersects, rather than the plain
        // intersection test the later blocks use.
        if(actionCode == 761 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isOverlaps(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_merge_cell);
                    chainChecker = false;
                    break;
                }
            }
        }
        // The request parameters are rebuilt from the action's values only to read isCSE. Calling
        // equals on the literal gives false instead of failing when the key is absent.
        if(actionCode == 0
                && "true".equals(new RequestParametersPreview(actionObject.getResourceId(),0,actionObject.getValues()).toMap().get("isCSE")) && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_merge_cell);
                    chainChecker = false;
                    break;
                }
            }
        }
        // Unlike the other blocks, the non-empty check sits inside, so the log line runs even for
        // an empty list.
        if(actionCode == 763 || actionCode == 661 || actionCode == 767){
            ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: doing merge filter on pasteaction "+rangeList.size());
            if(rangeList.size() > 0){
                for (int i=0; i < rangeList.size(); i++){
                    WRangePreview range = rangeList.get(i);
                    ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: intersecting "+range);

                    // Setting the flag and then testing it gives the same stop-on-first-hit result
                    // as the break in the other blocks.
                    if(isIntersect(sheet, range)) {
                        chainListener.onInterrupt(false, R.string.cannot_paste_into_merge_cell);
                        chainChecker = false;
                    }
                    if(!chainChecker){
                        break;
                    }
                }
            }
        }
        // Codes 54 and 772 share the same intersection test and the same message.
        if((actionCode == 54 ||actionCode == 772)  && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.forbidden_to_change_part_of_merge_cell);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 60 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.sorting_impossible_in_merged_cells);
                    chainChecker = false;
                    break;
                }
            }
        }
        // Codes 673 and 675 use isRowIntersect, which reads only the merged range manager. Codes
        // 674 and 676 use isColIntersect, which also reads the merge-across manager.
        if(actionCode == 673 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isRowIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_insert_cell_on_merged_cells);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 674 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isColIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_insert_cell_on_merged_cells);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 675 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isRowIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_delete_cell_on_merged_cells);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 676 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isColIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_delete_cell_on_merged_cells);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(chainChecker){
            ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: Continuing chain");
            testRunner.doFilter();
        }
    }

    /**
     * Returns true on the first merged range, then the first merge-across range, whose
     * isColIntersect matches range. It returns false when neither list has a match, including when
     * both are empty.
     */
    private boolean isColIntersect(SheetPreview sheet , WRangePreview range) {
        RangeManagerPreview mergeRangeManager = sheet.getMergedRangeManager();
        RangeManagerPreview mergeAcrossRangeManager = sheet.getMergeAcrossRangeManager();
        List<RangePreview> mergeRangeList = mergeRangeManager.getRangeList();
        for(int i=0;i<mergeRangeList.size();i++){
            RangePreview mergeRange = mergeRangeList.get(i);
            boolean rangeChecker = mergeRange.isColIntersect(range);
            if(rangeChecker){
                return true;
            }
        }

        List<RangePreview> mergeAcrossRangeList = mergeAcrossRangeManager.getRangeList();

        for(int i=0;i<mergeAcrossRangeList.size();i++){
            RangePreview mergeAcrossRange = mergeAcrossRangeList.get(i);

            boolean mergeAcrossRangeChecker = mergeAcrossRange.isColIntersect(range);

            if(mergeAcrossRangeChecker){
                return true;
            }
        }

        return false;
    }
    /**
     * Only the merged range manager is consulted here; merge-across ranges are not tested for row
     * intersection.
     */
    private boolean isRowIntersect(SheetPreview sheet, WRangePreview range) {
        RangeManagerPreview mergeRangeManager = sheet.getMergedRangeManager();
        List<RangePreview> mergeRangeList = mergeRangeManager.getRangeList();
        for(int i=0;i<mergeRangeList.size();i++){
            RangePreview mergeRange = mergeRangeList.get(i);
            boolean rangeChecker = mergeRange.isRowIntersect(range);
            if(rangeChecker){
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false at the first visited cell whose content and display value are both non-null
     * with at least one character. Null content or an empty display value counts as empty.
     */
    private boolean isRangeEmpty(SheetPreview sheet, RangePreview range) {
        // rows and columns are stepped by their repeat counts
        int rowCount = range.getStartRow();
        while(rowCount <= range.getEndRow()){
            int colCount = range.getStartCol();
            while (colCount <= range.getEndCol()){
                if(sheet.getCellContent(rowCount,colCount) != null){
                    if(sheet.getCellContent(rowCount,colCount).getDisplayValue() != null){
                        if(sheet.getCellContent(rowCount,colCount).getDisplayValue().length() > 0){
                            return false;
                        }
                    }
                }
                // For example, if getColumnRepeat(3, 2) returns 4, the next column read is 6, so
                // columns 3 to 5 are not read. Each repeat must be at least 1 for the loops to
                // advance.
                colCount += sheet.getDataObject().getColumnRepeat(rowCount, colCount);
            }
            rowCount +=  sheet.getDataObject().getRowRepeat(rowCount);
        }
        return true;
    }
    /**
     * True if either manager reports a non-subset intersection. The merge-across manager is asked
     * only when the merged manager says no.
     */
    private boolean isOverlaps(SheetPreview sheet , RangePreview range){
        RangeManagerPreview mergeRangeManager = sheet.getMergedRangeManager();
        RangeManagerPreview mergeAcrossRangeManager = sheet.getMergeAcrossRangeManager();
        boolean rangeChecker = mergeRangeManager.isNonSubsetIntersects(range);
        if(rangeChecker){
            return true;
        }
        boolean mergeAcrossRangeChecker = mergeAcrossRangeManager.isNonSubsetIntersects(range);
        if(mergeAcrossRangeChecker){
            return true;
        }
        return false;
    }

    /**
     * Same order as isOverlaps, but it uses each manager's isIntersects test.
     */
    private boolean isIntersect(SheetPreview sheet , RangePreview range){
        RangeManagerPreview mergeRangeManager = sheet.getMergedRangeManager();
        RangeManagerPreview mergeAcrossRangeManager = sheet.getMergeAcrossRangeManager();
        ZSLoggerPreview.LOGD(TAG, "isIntersect: ");
        boolean rangeChecker = mergeRangeManager.isIntersects(range);
        if(rangeChecker){
            return true;
        }
        boolean mergeAcrossRangeChecker = mergeAcrossRangeManager.isIntersects(range);
        if(mergeAcrossRangeChecker){
            return true;
        }
        return false;
    }


}
