/*
 * Blocks actions that would alter only part of an array formula, and otherwise lets the chain
 * continue. doFilter looks up the sheet of the first range and chooses one geometric test from the
 * action code. It runs that test over every range in the action and stops at the first hit. A hit
 * reports a message to the listener and ends the chain there; otherwise runner.doFilter() passes
 * control to the next check. All ranges are taken to lie on the first range's sheet.
 */
package com.zoho.sheet.android.integration.editor.actionpermit.testimpl;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.actionpermit.ChainExecutionListenerPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestRunnerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArrayFormulasTestPreview implements TestPreview {

    @Override
    public void doFilter(int action, ActionObjectPreview actionData, ChainExecutionListenerPreview interruptListener, TestRunnerPreview runner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+ArrayFormulasTestPreview.class.getSimpleName());
        boolean passed = true;
        // Stays null when the action has no ranges; every case below checks rangeList.size() > 0
        // first, so a null sheet is never used.
        SheetPreview sheet=null;
        List rangeList = actionData.getRangeList();
        if (rangeList.size() > 0) {
            try {
                sheet = ZSheetContainerPreview.getWorkbook(actionData.getResourceId()).getSheet(((WRangePreview) rangeList.get(0)).getSheetId());
            } catch (WorkbookPreview.NullException e) {
                // If the workbook is not found, neither the runner nor the listener is called, so
                // the chain ends with neither completion nor interrupt.
                return;
            }
        }
        // checks that block changing only a part of an array formula, per action code
        switch (action){
            // Codes 0 and 60 block on any cell shared with an array formula range, even a single
            // one.
            case 0:
            case 60: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: blocking");
                            // isNeedtoShowToast is false and the return value of onInterrupt is
                            // ignored here, as in every case below; break means at most one
                            // interrupt per action.
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            // Code 761 relies on isNonSubsetIntersects from the array formula collection rather
            // than on any plain intersection.
            case 761: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isOverlaps(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            // Codes 44 and 45 leave the decision to the collection's delete-row and delete-column
            // tests, passing the sheet's associated name.
            case 44: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (doesDelRowIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            case 45: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (doesDelColIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            // Code 43 asks whether inserted columns fall on an array formula range.
            case 43: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (doesColInsertFallOnArrayFormulaRange(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            // Codes 674 and 676 block when a range shares any column with an array formula range;
            // 673 and 675 below do the same for rows.
            case 674:
            case 676:{
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isColIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }

            // Code 42 asks whether inserted rows fall on an array formula range.
            case 42: {
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (doesRowInsertFallOnArrayFormulaRange(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
            case 673:
            case 675:{
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isRowIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.you_cannot_change_only_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
        }
        // None of these codes appears in the first switch, so at most one test runs for any
        // action; this group reports a different message string.
        switch (action){
            case 763:
            case 661:
            case 54:
            case 772:{
                if (rangeList.size() > 0) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isOverlaps(sheet, (WRangePreview) rangeList.get(i))) {
                            interruptListener.onInterrupt(false, R.string.forbidden_to_change_part_of_an_array);
                            passed = false;
                            break;
                        }
                    }
                }
                break;
            }
        }

        // Codes with no case in either switch, such as 37 or 767, reach this point with passed
        // still true and go straight on.
        if (passed) {
            runner.doFilter();
        }
        return ;
    }

    /**
     * Every helper returns false when the sheet has no array formulas, so a sheet without them
     * never blocks an action.
     */
    private boolean doesDelRowIntersects(SheetPreview sheet, WRangePreview rangeList) {
        return sheet.getArrayFormulas() != null && sheet.getArrayFormulas().isDelRowIntersects(rangeList, sheet.getAssociatedName());
    }

    private boolean doesDelColIntersects(SheetPreview sheet, WRangePreview rangeList) {
        return sheet.getArrayFormulas() != null && sheet.getArrayFormulas().isDelColIntersects(rangeList, sheet.getAssociatedName());
    }

    private boolean isOverlaps(SheetPreview sheet, RangePreview rangeList) {
        if (sheet.getArrayFormulas() != null){
            return sheet.getArrayFormulas().isNonSubsetIntersects(rangeList);
        }
        return false;
    }



    /**
     * Any non-empty result from getIntersectedRanges counts, for example one shared cell.
     */
    private boolean isIntersects(SheetPreview sheet, RangePreview rangeList) {
        return sheet.getArrayFormulas() != null && sheet.getArrayFormulas().getIntersectedRanges(rangeList).size() > 0;
    }

    /**
     * Walks the array formula ranges from getRangeList and returns true at the first whose rows
     * intersect the given range; isColIntersects below does the same walk for columns.
     */
    private boolean isRowIntersects(SheetPreview sheet, WRangePreview range){
        if (sheet.getArrayFormulas() != null){
            List<RangePreview<Object>> arrayFormulasRanges = new CopyOnWriteArrayList<>();
            arrayFormulasRanges = sheet.getArrayFormulas().getRangeList();
            for (RangePreview rangePreview : arrayFormulasRanges){
                if (rangePreview.isRowIntersect(range)){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isColIntersects(SheetPreview sheet, WRangePreview range){
        if (sheet.getArrayFormulas() != null){
            List<RangePreview<Object>> arrayFormulasRanges = new CopyOnWriteArrayList<>();
            arrayFormulasRanges = sheet.getArrayFormulas().getRangeList();
            for (RangePreview rangePreview : arrayFormulasRanges){
                if (rangePreview.isColIntersect(range)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like the delete tests, the insert tests pass the sheet's associated name to the array
     * formula collection.
     */
    private boolean doesRowInsertFallOnArrayFormulaRange(SheetPreview sheet, WRangePreview rangeList) {
        return sheet.getArrayFormulas() != null && sheet.getArrayFormulas().isInsertRowIntersects(rangeList, sheet.getAssociatedName());
    }

    private boolean doesColInsertFallOnArrayFormulaRange(SheetPreview sheet, WRangePreview rangeList) {
        return sheet.getArrayFormulas() != null && sheet.getArrayFormulas().isInsertColIntersects(rangeList, sheet.getAssociatedName());
    }

}
