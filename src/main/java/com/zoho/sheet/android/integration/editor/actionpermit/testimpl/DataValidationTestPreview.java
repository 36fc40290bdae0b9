/*
 * Guards action 672 against ranges that cut into data-validated cells, and passes every other code
 * straight to the next check. For each range on the first range's sheet, it tests for an
 * intersection with validated ranges or for any result from getSupersets. Unlike the other checks,
 * the listener's reply to onInterrupt decides the outcome: true lets the chain go on, and false
 * stops it.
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
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.DataValidationPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

public class DataValidationTestPreview implements TestPreview{
    @Override
    public void doFilter(int action, ActionObjectPreview actionObject, ChainExecutionListenerPreview interruptListener, TestRunnerPreview runner) {
        ZSLoggerPreview.LOGD(TAG, "onSearchQueryEntered: "+DataValidationTestPreview.class.getSimpleName());
        boolean passed = true;
        switch (action){
            case 672: {
                List rangeList = actionObject.getRangeList();
                SheetPreview sheet = null;
                if (rangeList.size() > 0) {
                    try {
                        sheet = ZSheetContainerPreview.getWorkbook(actionObject.getResourceId()).getSheet(((WRangePreview) rangeList.get(0)).getSheetId());
                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                        // break leaves the switch with passed still true, so a missing workbook
                        // lets the chain continue.
                        break;
                    }
                    for (int i = 0; i < rangeList.size(); i++) {
                        WRangePreview range = (WRangePreview) rangeList.get(i);
                        if (isOverlaps(sheet, range) || hasSupersets(sheet, range)) {
                            // Here the toast flag is true, and if onInterrupt returns true the
                            // runner still advances despite the hit.
                            passed = interruptListener.onInterrupt(true, R.string.DataVal_ExtendSelection);
                            break;
                        }
                    }
                }
            }
        }
        if(passed){
            runner.doFilter();
        }
    }

    /**
     * Both helpers check hasDataValidationRange first, so getDataValidatedRanges is read only when
     * the sheet has validated ranges; otherwise they return false.
     */
    private boolean hasSupersets(SheetPreview sheet, RangePreview range) {
        if (sheet.hasDataValidationRange())
            return sheet.getDataValidatedRanges().getSupersets(range).size()>0;
        return false;
    }

    private boolean isOverlaps(SheetPreview sheet, RangePreview<DataValidationPreview> range) {
        if (sheet.hasDataValidationRange()) {
            return sheet.getDataValidatedRanges().isIntersects(range);
        }
        return false;
    }
}
