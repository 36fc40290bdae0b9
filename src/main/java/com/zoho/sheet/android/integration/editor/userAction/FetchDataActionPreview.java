/*
 * Fetches cell data for a visible range of an online document with code 902 and applies it to the
 * workbook. On reply, parseResponse first marks cached viewport blocks that overlap
 * conditional-format ranges as missing their conditional formatting. ResponseExecutorPreview then
 * applies the response and the optional grid listener redraws. Offline documents return at once,
 * with nothing sent.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangeManagerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.CachedViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Arrays;
import java.util.List;

public class FetchDataActionPreview {

    /**
     * Optional redraw hook; when null, the workbook is updated without a redraw call.
     */
    GridListenerPreview gridListener;

    public void setGridListener(GridListenerPreview gridListener) {
        this.gridListener = gridListener;
    }

    public void fetchData(final ViewControllerPreview viewController, final String rid, final String range, String inviewRange, boolean isFirst) {
        if(ZSheetContainerPreview.getIsOffline(rid))
            return;
        // Sent as the fifth argument: "false" while the formula editor is active, "true"
        // otherwise.
        String visibleOrHidden;
        if(viewController.isInFormulaEditMode()) {
            visibleOrHidden = "false";
        }
        else{
            visibleOrHidden = "true";
        }
        ZSLoggerPreview.LOGD(FetchDataActionPreview.class.getSimpleName(), "fetchData " + visibleOrHidden);
        // Unlike the deferred fetch, the third argument is one fixed JSON string for every call;
        // isFirst is sent as the text "true" or "false".
        List<String> args = Arrays.asList(range, inviewRange, "{\"23\":0,\"77\":1,\"78\":2047}", rid, visibleOrHidden, "null", String.valueOf(isFirst), "null");
        ZSLoggerPreview.LOGD("FetchData ", "updateGrid ranges Fetchdata request    "+inviewRange);
        RequestParametersPreview requestParams = new RequestParametersPreview(rid, 902, args);
        Request request = new OkHttpRequest(Request.MethodType.POST, requestParams.getURL(), true, requestParams.toMap());
        request.setListener(2, new Request.OnCompleteListener() {
            @Override
            public void onComplete(String response) {
            ZSLoggerPreview.LOGD("FetchData ", "updateGrid fetchdata response "+response);
                try {
                    // Looked up first so that a missing workbook throws before any
                    // conditional-format marking or response handling, leaving the sheet
                    // untouched.
                    WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(rid);
                    // Conditional-format marks are set before the response is applied and before
                    // the redraw.
                    parseResponse(viewController, rid, range, response);
                    ResponseExecutorPreview.executeResponse(viewController, workbook, response, true);
                    if(gridListener != null)
                        gridListener.updateGrid();
                } catch (WorkbookPreview.NullException e) {
                    e.printStackTrace();
                }
            }
        });
        request.setListener(9, new Request.ExceptionCallback() {
            @Override
            public void onException(Exception e) {
                e.printStackTrace();
            }
        });
        request.send();
    }

    /**
     * Marks the cached viewport ranges that touch a conditional format range as missing their conditional format.
     **/
    private void parseResponse(ViewControllerPreview viewController, String rid, String relRange, String response) {

        // Works on the grid's current sheet, not on a sheet looked up from rid.
        SheetPreview sheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
        CachedViewportBoundariesPreview cachedViewportBoundaries = sheet.getLastUpdatedViewport();
        RangeManagerPreview conditionalFormatRangeManager = sheet.getConditionalFormatRangeManager();
        //logic to set the conditional format missed cells
        if(conditionalFormatRangeManager.getRangeList().size()>0) {
            // Every conditional-format range is compared with every cached viewport block, so the
            // work grows with the product of the two counts.
            for (int i=0; i<conditionalFormatRangeManager.getRangeList().size(); i++){
                RangePreview conditionalFormatRange = (RangePreview)conditionalFormatRangeManager.getRangeList().get(i);
                for (String keys: cachedViewportBoundaries.getMap().keySet() ){
                    RangePreview cachedRange = cachedViewportBoundaries.getMap().get(keys);
                    // Any overlap qualifies and the whole cached block is marked, not just the
                    // overlapping cells. For example, a conditional-format range over rows 0-1
                    // that intersects a cached block spanning rows 0-49 and columns 0-19 marks the
                    // full 50 by 20 block.
                    if(conditionalFormatRange.isEquals(cachedRange) || conditionalFormatRange.isSubset(cachedRange) || conditionalFormatRange.isIntersect(cachedRange))
                        viewController.getGridController().getSheetDetails().getCurrentSheet().getCF().setCfMissed(cachedRange.getStartRow(), cachedRange.getStartCol(), cachedRange.getEndRow(), cachedRange.getEndCol());
                }
            }
        }
    }
}
