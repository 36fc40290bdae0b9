/*
 * Checks a user action against the form ranges of the sheet its first range lies on. It either
 * stops the action chain with a message or hands control to the next test through
 * testRunner.doFilter. Action codes 42 to 45 each pick one check, and these codes do not overlap,
 * so at most one loop runs per call. Any other code passes straight through. The sheet is looked
 * up once from the workbook of the action's resource id, and every range is tested against that
 * one sheet.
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
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

public class FormRangesTestPreview implements TestPreview {
    @Override
    public void doFilter(int actionCode , ActionObjectPreview actionObject , ChainExecutionListenerPreview chainListener, TestRunnerPreview testRunner) {

        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+FormRangesTestPreview.class.getSimpleName());
        List<WRangePreview> rangeList = actionObject.getRangeList();
        SheetPreview sheet=null;
        try {
            // Only the first range's sheet id is used. With an empty list, sheet stays null, and
            // each check below is skipped by its own size test.
            if(rangeList.size()>0) {
                sheet = ZSheetContainerPreview.getWorkbook(actionObject.getResourceId()).getSheet(rangeList.get(0).getSheetId());
            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
        // chainChecker turns false once a check refuses, and it alone decides whether the chain
        // goes on at the end.
        boolean chainChecker = true;
        if(actionCode == 45 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                // The first range that hits a form range stops the loop, so later ranges are not
                // checked. onInterrupt gets false and a message id.
                if(doesDelColFallOnFormRange(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.insert_or_delete_in_form_range);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 44 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                // Codes 44 and 42 share this header test and differ only in the message id passed
                // to onInterrupt.
                if(doesFormHeaderIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cant_delete_row_in_form_header_range);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 43 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(checkFormRangeForInsertCol(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.insert_or_delete_in_form_range);
                    chainChecker = false;
                    break;
                }
            }
        }
        if(actionCode == 42 && rangeList.size() > 0){
            for (int i=0; i < rangeList.size(); i++){
                WRangePreview range = rangeList.get(i);
                if(doesFormHeaderIntersect(sheet, range)) {
                    chainListener.onInterrupt(false, R.string.cant_insert_row_in_form_header_range);
                    chainChecker = false;
                    break;
                }
            }
        }
        // After any refusal the runner is not called, so the rest of the chain never runs for this
        // action.
        if(chainChecker){
            testRunner.doFilter();
        }
    }

    /**
     * Passes the sheet's associated name to the manager. A sheet without a form ranges manager
     * never blocks the action.
     */
    private boolean doesDelColFallOnFormRange(SheetPreview sheet, WRangePreview range) {
        if(sheet.getFormRangesManager()!=null) {
            return sheet.getFormRangesManager().isDelColIntersects(range, sheet.getAssociatedName());
        }
        return false;
    }

    /**
     * Same shape as doesDelColFallOnFormRange, using the manager's insert-column test instead.
     */
    private boolean checkFormRangeForInsertCol(SheetPreview sheet, WRangePreview range){
        if(sheet.getFormRangesManager()!=null) {
            return sheet.getFormRangesManager().isInsertColIntersects(range,sheet.getAssociatedName());
        }
        return false;
    }

    /**
     * Tests range only against the first row of each form range it intersects. For example, a form
     * range over rows 5 to 20 and columns 2 to 6 gives a header range of row 5, columns 2 to 6,
     * and only that one-row range goes to isIntersect. A missing manager returns false.
     */
    private boolean doesFormHeaderIntersect(SheetPreview sheet, RangePreview range){
        if(sheet.getFormRangesManager()!=null) {
            List<RangePreview> formrangelist = sheet.getFormRangesManager().getIntersectedRanges(range);
            for (RangePreview formrange : formrangelist){
                // header row of the form range
                RangePreview headerrange = new RangeImplPreview<>(formrange.getStartRow(),formrange.getStartCol(),formrange.getStartRow(),formrange.getEndCol());
                boolean result = range.isIntersect(headerrange);
                if(result){
                   return true;
                }
            }
        }
        return false;
    }
}
