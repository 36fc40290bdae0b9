/*
 * Blocks row and column actions that would cut across the sheet's filtered range, and otherwise
 * hands control to the next check. The sheet is looked up from the first range. Codes 673 and 675
 * test the rows of every range, and 674 and 676 test the columns, stopping at the first hit. The
 * two code pairs are disjoint, so at most one loop runs.
 */
package com.zoho.sheet.android.integration.editor.actionpermit.testimpl;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.actionpermit.ChainExecutionListenerPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestPreview;
import com.zoho.sheet.android.integration.editor.actionpermit.TestRunnerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

public class FiltersFeatureTestPreview implements TestPreview {
    @Override
    public void doFilter(int action, ActionObjectPreview actionData, ChainExecutionListenerPreview interruptListener, TestRunnerPreview runner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+FiltersFeatureTestPreview.class.getSimpleName());
        boolean passed = true;
        List rangeList = actionData.getRangeList();
        SheetPreview sheet=null;
        // With no ranges nothing is tested and the chain continues.
        if(rangeList.size() > 0){
            try {
                sheet = ZSheetContainerPreview.getWorkbook(actionData.getResourceId()).getSheet(((WRangePreview)rangeList.get(0)).getSheetId());
                // row-wise action codes
                if (action == 673 || action == 675) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isRowIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            // passed is cleared before the listener is told, and the listener's
                            // return value is ignored.
                            passed = false;
                            interruptListener.onInterrupt(false, R.string.Insert_CannotInsertOnFilterRange);
                            break;
                        }
                    }
                }
                // column-wise action codes
                if (action == 674 || action == 676) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        if (isColIntersects(sheet, (WRangePreview) rangeList.get(i))) {
                            passed = false;
                            interruptListener.onInterrupt(false, R.string.Insert_CannotInsertOnFilterRange);
                            break;
                        }
                    }
                }
            } catch (WorkbookPreview.NullException e) {
                // A missing workbook is only logged; passed is still true, so the runner advances.
                e.printStackTrace();
            }
        }
        if(passed){
            runner.doFilter();
        }
    }


    /**
     * A sheet without a data filter never blocks; with one, only its filtered range is compared,
     * so a range whose rows miss it is allowed.
     */
    private boolean isRowIntersects(SheetPreview sheet, WRangePreview range) {
        if (sheet.getDataFilter() != null){
            return sheet.getDataFilter().getFilteredRange().isRowIntersect(range);
        }
        return false;
    }

    private boolean isColIntersects(SheetPreview sheet, WRangePreview range){
        if (sheet.getDataFilter() != null){
            return sheet.getDataFilter().getFilteredRange().isColIntersect(range);
        }
        return false;
    }
}
