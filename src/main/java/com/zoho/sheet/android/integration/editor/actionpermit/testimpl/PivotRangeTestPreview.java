/*
 * Refuses a user action that would touch a pivot table on the sheet, and otherwise passes control
 * on through testRunner.doFilter. The workbook comes from the action's resource id, and the sheet
 * from the first range's sheet id, except for code 100, which uses the workbook's active sheet.
 * Each group of action codes selects one test on the sheet's pivot range manager, which the
 * helpers store in the pivotManager field before calling it. The code groups do not overlap, so at
 * most one runs per call. Every refusal calls onInterrupt with false and the same
 * cannot_change_part_of_pivot message.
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
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.PivotPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

public class PivotRangeTestPreview implements TestPreview {

    /**
     * Each helper reassigns this from sheet.getPivotRanges() before reading it, so a value left
     * from an earlier call is never used.
     */
    RangeManagerPreview<PivotPreview> pivotManager;
    /**
     * This is set from the range's sheet and again from the active sheet for code 100, and it is
     * read only inside the code 100 block.
     */
    boolean sheethaspivot=false;

    @Override
    public void doFilter(int actionCode , ActionObjectPreview actionObject , ChainExecutionListenerPreview chainListener, TestRunnerPreview testRunner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+PivotRangeTestPreview.class.getSimpleName());
        WorkbookPreview workbook = null;
        try {
            // If the lookup fails, the action is refused and no further checks run.
            workbook = ZSheetContainerPreview.getWorkbook(actionObject.getResourceId());
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
            chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
            return;
        }

        SheetPreview sheet=null;
        List<WRangePreview> rangeList = actionObject.getRangeList();
        // The sheet and its pivot flag come from the first range only. With an empty list, sheet
        // stays null, and every range-based block below is skipped by its size test.
        if(rangeList.size()>0) {
            sheet = workbook.getSheet(rangeList.get(0).getSheetId());
            sheethaspivot = workbook.sheetHasPivot(sheet.getAssociatedName());
        }
        boolean chainChecker = true;
        // Code 100 ignores the range list and refuses whenever the active sheet has any pivot,
        // even when no range was given.
        if(actionCode == 100) {
            sheet = workbook.getActiveSheet();
            sheethaspivot = workbook.sheetHasPivot(sheet.getAssociatedName());
            if(sheethaspivot) {
                chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                chainChecker = false;
            }
        }

        // These codes share one general intersection test against all pivot ranges on the sheet.
        if((actionCode == 0 || actionCode == 37
                || actionCode == 54 || actionCode == 149
                || actionCode == 661 || actionCode == 761
                || actionCode == 763 || actionCode == 60 || actionCode == 61) && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isIntersects(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }

        if(actionCode == 45 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(doesDelColFallOnPivotRange(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 43 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(doesColFallOnPivotRange(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }
        // Codes 676 and 674 use the manager's column-shift test; 673 and 675 below use the
        // row-shift test. Both pass the sheet's associated name.
        if((actionCode == 676 || actionCode == 674)&& rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isPivotColRangeIntersects(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }
        if((actionCode == 673 || actionCode == 675)&& rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(isPivotRowRangeIntersects(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 42 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(doesRowFallOnPivotRange(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 44 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(doesDelRowFallOnPivotRange(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cannot_change_part_of_pivot);
                    chainChecker = false;
                    break;
                }
            }
        }

        // A refusal leaves chainChecker false, so the runner is not called and later tests do not
        // run.
        if(chainChecker){
            testRunner.doFilter();
        }
    }

    /**
     * The delete, insert and shift helpers pass the sheet's associated name to the manager;
     * isIntersects passes only the range.
     */
    private boolean doesDelColFallOnPivotRange(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isDelColIntersects(range, sheet.getAssociatedName())){
            return true;
        }
        return false;
    }
    private boolean doesDelRowFallOnPivotRange(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isDelRowIntersects(range, sheet.getAssociatedName())){
            return true;
        }
        return false;
    }

    /**
     * Checks range against every pivot range held by the sheet's manager, without a sheet name.
     */
    private boolean isIntersects(SheetPreview sheet, RangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isIntersects(range)){
            return true;
        }
        return false;
    }

    private boolean isPivotColRangeIntersects(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isColShiftIntersects(range,sheet.getAssociatedName())){
            return true;
        }

        return false;
    }

    private boolean isPivotRowRangeIntersects(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isRowShiftIntersects(range,sheet.getAssociatedName())){
            return true;
        }

        return false;
    }
    private boolean doesRowFallOnPivotRange(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isInsertRowIntersects(range,sheet.getAssociatedName())) {
            return true;
        }
        return false;
    }

    private boolean doesColFallOnPivotRange(SheetPreview sheet, WRangePreview range) {
        pivotManager = sheet.getPivotRanges();
        if(pivotManager.isInsertColIntersects(range,sheet.getAssociatedName())) {
            return true;
        }
        return false;
    }

}
