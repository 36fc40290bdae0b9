/*
 * Acts as one link in an action-permission chain that blocks spreadsheet actions touching
 * protected ranges or a locked sheet. doFilter looks up the workbook from the action's resource id
 * and takes the sheet of the first range in the action. If that sheet is locked, it reports an
 * interrupt. It then runs the check chosen by the action code, and each check hands one range at a
 * time to a private helper that queries the sheet's protected ranges. A failed check clears
 * canPerform and calls chain.onInterrupt with an alert string id. testRunner.doFilter continues
 * the chain only when nothing failed, or when the workbook lookup throws.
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

public class ProtectedRangesTestPreview implements TestPreview {

    @Override
    public void doFilter(int actionCode, ActionObjectPreview actionObject, ChainExecutionListenerPreview chain, TestRunnerPreview testRunner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: " + ProtectedRangesTestPreview.class.getSimpleName());
        // The list is raw, and every element is cast to WRangePreview when it is checked, so it
        // must hold WRangePreview instances.
        List rangeList = actionObject.getRangeList();
        boolean canPerform = true;
        String resourceId = actionObject.getResourceId();
        WorkbookPreview workbook = null;
        try {
            workbook = ZSheetContainerPreview.getWorkbook(resourceId);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
            // A missing workbook lets the action through unchecked, and the early return means
            // onInterrupt is never called on this path.
            testRunner.doFilter();
            return;
        }
        // Only the first range picks the sheet, and every later check tests all ranges against
        // this one sheet's protected ranges. It is null for an empty list, and the size guards
        // below keep that null from being passed to the helpers.
        SheetPreview protectRangeSheet = rangeList.size() > 0 ? workbook.getSheet(((WRangePreview)rangeList.get(0)).getSheetId()) : null;
        // When this is true, the branches guarded by !canProtect are skipped, but the unguarded
        // branches still run and can call onInterrupt again.
        boolean canProtect = protectRangeSheet != null && workbook.isLocked(protectRangeSheet.getAssociatedName());
        if(canProtect){
            canPerform = false;
            chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
        }

        /*Field to Avoid INSERT COL operation*/
        if(actionCode == 43 && !canProtect) {
            // The loop stops at the first range whose column insert hits a protected range, so
            // this branch interrupts at most once.
            if(rangeList.size() > 0) {
                for(int i = 0; i < rangeList.size(); i++) {
                    if(doesInsertColFallOnLockedRange(protectRangeSheet, (WRangePreview)rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        /*Field to Avoid DEL COL operation*/
        if(actionCode == 45 && !canProtect) {
            // Same first-hit loop as the insert branches, but it asks isDelColIntersects about
            // each range.
            if(rangeList.size() > 0) {
                for(int i = 0; i < rangeList.size(); i++) {
                    if(doesDelColFallOnLockedRange(protectRangeSheet, (WRangePreview)rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        /*Field to Avoid INSERT ROW operation*/
        if(actionCode == 42 && !canProtect) {
            // Row inserts are checked per range with isInsertRowIntersects, which receives the
            // sheet's associated name.
            if(rangeList.size() > 0) {
                for(int i = 0; i < rangeList.size(); i++) {
                    if(doesInsertRowFallOnLockedRange(protectRangeSheet, (WRangePreview)rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        /*Field to Avoid DELETING locked ROW*/
        if(actionCode == 44 && !canProtect) {
            // Row deletes use isDelRowIntersects and are skipped when the sheet itself is already
            // locked.
            if(rangeList.size() > 0) {
                for(int i = 0; i < rangeList.size(); i++) {
                    if(doesDelRowFallOnLockedRange(protectRangeSheet, (WRangePreview)rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        /*Field to avoid SORTing locked range ROWS/COLS, without checking canProtect; only the first range is checked*/
        if(actionCode== 54 || actionCode== 772) {
            if (rangeList.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    if (isIntersects(protectRangeSheet, (WRangePreview) rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        // Codes 761 and 763 use the plain intersection test, but only when the sheet is not
        // locked.
        if((actionCode==763 || actionCode==761) && !canProtect){
            if(rangeList.size()>0){
                for(int i=0;i<rangeList.size();i++){
                    if(isIntersects(protectRangeSheet,(WRangePreview)rangeList.get(i))){
                        canPerform = false;
                        chain.onInterrupt(false,R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }
        // Codes 673 and 675 test row shifting against protected ranges and report the separate
        // Move message instead of the general one.
        if(actionCode==673 || actionCode==675){
            if(rangeList.size()>0){
                for(int i=0;i<rangeList.size();i++){
                    if(isProtectedRowRangeIntersects(protectRangeSheet,(WRangePreview)rangeList.get(i))){
                        canPerform = false;
                        chain.onInterrupt(false,R.string.ProtectedRange_alert_ProtectRangeMessage_Move);
                        break;
                    }
                }
            }
        }
        // Codes 674 and 676 are the column counterpart, using isColShiftIntersects with the Move
        // message.
        if(actionCode==674 || actionCode==676){
            if(rangeList.size()>0){
                for(int i=0;i<rangeList.size();i++){
                    if(isProtectedColRangeIntersects(protectRangeSheet,(WRangePreview)rangeList.get(i))){
                        canPerform = false;
                        chain.onInterrupt(false,R.string.ProtectedRange_alert_ProtectRangeMessage_Move);
                        break;
                    }
                }
            }
        }
        /*Field to avoid editting in locked range*/
        if(actionCode==0 ) {
            // Any overlap between an edited range and a protected range blocks code 0, and this
            // runs even when the sheet is locked.
            if (rangeList.size() > 0) {
                for (int i = 0; i < rangeList.size(); i++) {
                    ZSLoggerPreview.LOGD("onSearchQueryEntered", "protesubmit " + i);
                    if (isIntersects(protectRangeSheet, (WRangePreview) rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        // Check if chart resides in the locked range
        if(actionCode == 60) {
            // Code 60 reuses the plain intersection test with no lock guard.
            if(rangeList.size() > 0) {
                for(int i = 0; i < rangeList.size(); i++) {
                    if(isIntersects(protectRangeSheet, (WRangePreview)rangeList.get(i))) {
                        canPerform = false;
                        chain.onInterrupt(false, R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }

        /**When Overwriting Protected Cells
         *In the Protected Sheet, you can write over the cells that you are allowed to edit. If a cell is restricted,
         *you cannot move to that cell. However, if you copy a cell, and paste it over a restricted area, you will end up
         *overwriting it. Prevent this by using conditions!
         */
        if(actionCode==38 || actionCode==77 ||
                actionCode==905 || (actionCode >= 1 && actionCode <= 9)){
            // These codes use isOverlaps, which asks isNonSubsetIntersects instead of
            // isIntersects. Codes 1 to 9 are included, with both ends counted.
            if(rangeList.size()>0){
                for(int i=0; i<rangeList.size();i++){
                    if(isOverlaps(protectRangeSheet,(WRangePreview)rangeList.get(i))){
                        canPerform = false;
                        chain.onInterrupt(false,R.string.ProtectedRange_alert_ProtectRangeMessage);
                        break;
                    }
                }
            }
        }
        // canPerform stays true only if no branch above cleared it, so the chain continues exactly
        // when no interrupt was reported here.
        if(canPerform)
            testRunner.doFilter();
    }


    private boolean doesDelColFallOnLockedRange(SheetPreview sheet, WRangePreview wRange) {
        // Like isIntersects, this returns false when getProtectedRanges() is null.
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isDelColIntersects(wRange, sheet.getAssociatedName()))
            return true;
        else
            return false;
    }

    /**
     * Returns false when the sheet has no protected ranges; otherwise isDelRowIntersects decides,
     * given the sheet's associated name.
     */
    private boolean doesDelRowFallOnLockedRange(SheetPreview sheet, WRangePreview wRange) {
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isDelRowIntersects(wRange, sheet.getAssociatedName()))
            return true;
        else
            return false;
    }

    /**
     * Same null guard; isInsertRowIntersects gets the range and the sheet's associated name.
     */
    private boolean doesInsertRowFallOnLockedRange(SheetPreview sheet, WRangePreview wRange) {
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isInsertRowIntersects(wRange, sheet.getAssociatedName()))
            return true;
        else
            return false;
    }

    /**
     * Same null guard; isInsertColIntersects gets the range and the sheet's associated name.
     */
    private boolean doesInsertColFallOnLockedRange(SheetPreview sheet, WRangePreview wRange) {
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isInsertColIntersects(wRange, sheet.getAssociatedName()))
            return true;
        else
            return false;
    }
    private boolean isIntersects(SheetPreview sheet, RangePreview range){
        // protectedRange may be null for the sheet
        if(sheet.getProtectedRanges() != null)
            return sheet.getProtectedRanges().isIntersects(range);
        else{
            return false;
        }
    }
    /**
     * Called only for the copy/paste-style codes. It returns false when there are no protected
     * ranges, and otherwise isNonSubsetIntersects decides.
     */
    private boolean isOverlaps(SheetPreview sheet, RangePreview range){
        if(sheet.getProtectedRanges() != null)
            return sheet.getProtectedRanges().isNonSubsetIntersects(range);
        else{
            return false;
        }
    }
    private boolean isProtectedRowRangeIntersects(SheetPreview sheet, WRangePreview wRangePreview){
        // Like isIntersects, this returns false when getProtectedRanges() is null.
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isRowShiftIntersects(wRangePreview,sheet.getAssociatedName()))
            return true;
        else
            return false;
    }
    /**
     * Column counterpart of isProtectedRowRangeIntersects, with the same null guard, using
     * isColShiftIntersects.
     */
    private boolean isProtectedColRangeIntersects(SheetPreview sheet, WRangePreview wRangePreview){
        if(sheet.getProtectedRanges() != null && sheet.getProtectedRanges().isColShiftIntersects(wRangePreview,sheet.getAssociatedName()))
            return true;
        else
            return false;
    }
}
