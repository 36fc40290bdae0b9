/*
 * Stops action 60 when any of its ranges contains a checkbox, and otherwise passes control to the
 * next check. The sheet comes from the first range's sheet id. All ranges are checked against that
 * sheet, and the loop stops at the first checkbox found.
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

import java.util.List;

public class CheckBoxTestPreview implements TestPreview {
    @Override
    public void doFilter(int action, ActionObjectPreview actionData, ChainExecutionListenerPreview interruptListener, TestRunnerPreview runner) {
        List rangeList  = actionData.getRangeList();
        String resourceId = actionData.getResourceId();
        WorkbookPreview workbook = null;
        SheetPreview sheet=null;
        try {
            workbook  = ZSheetContainerPreview.getWorkbook(resourceId);
        } catch (WorkbookPreview.NullException e) {
            // A missing workbook is only logged: sheet stays null, the check is skipped and the
            // chain continues.
            e.printStackTrace();
        }
        boolean passed = true;
        if(workbook != null && rangeList.size() > 0){
            sheet = workbook.getSheet(((WRangePreview)rangeList.get(0)).getSheetId());
        }
        // action code 60: the only action checked against checkboxes
        if(action == 60 && sheet != null && rangeList.size() > 0){
            for (int i = 0; i < rangeList.size(); i++) {
                if(isIntersects(sheet, (WRangePreview) rangeList.get(i))){
                    // The listener's return value is ignored; the chain stops here whatever
                    // onInterrupt returns.
                    interruptListener.onInterrupt(false, R.string.sorting_impossible_in_formatted_cells);
                    passed = false;
                    break;
                }
            }
        }
        if(passed){
            runner.doFilter();
        }
    }

    private boolean isIntersects(SheetPreview sheet, WRangePreview range){
        if(sheet.isRangeContainsCheckBox(range)){
            return true;
        }
        return false;
    }
}
