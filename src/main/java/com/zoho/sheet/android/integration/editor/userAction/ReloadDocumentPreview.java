/*
 * Reloads an open workbook from the server, swaps the rebuilt copy into the shared container and
 * then rebuilds the grid around it. reloadDocument does nothing for offline documents; otherwise
 * it sends a POST request built from the resource id and a fixed parameter list, and passes the
 * completed response text to updateResponse. updateResponse builds a fresh workbook that carries
 * over session fields from the previous one, resets the user profile, records the last executed
 * action id, applies the response and registers the new workbook. It then restores the previously
 * active sheet if the new sheet list still has it, or else falls back to the active sheet named in
 * the response or to the first sheet, with UI refreshes posted to the main thread.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.impl.WorkbookImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReloadDocumentPreview {

    /**
     * Nothing is returned to the caller: the outcome arrives only through the request listeners,
     * and failures there are printed or logged rather than rethrown.
     */
    public void reloadDocument(final ViewControllerPreview viewController, final String resourceId) {

        if (ZSheetContainerPreview.getIsOffline(resourceId)) {
            return;
        }

        try {
            final WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);

            // The scroll ranges come from the current active sheet and grid details but are only
            // logged; they are not placed in the request parameters.
            JSONArray ranges = GridUtilsPreview.getScrollRanges(workbook.getActiveSheet(),viewController.getGridController().getSheetDetails(), true);
            ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), " >>  "+ ranges+" ");

            // Positional, fixed-size parameter list: the first two entries are null references,
            // while the last entry is the four-letter string "null" rather than a null reference.
            List<String> params = Arrays.asList(
                    null,
                    null,
                    "{\"23\":65535,\"77\":0,\"78\":0}",
                    workbook.getResourceId(),
                    "true",
                    "true",
                    "true",
                    "null"
            );

            RequestParametersPreview requestParameters = new RequestParametersPreview(resourceId, 902, params);

            // The URL and the parameter map both come from the same RequestParametersPreview, so
            // the resource id and the parameter list travel together.
            Request request = new OkHttpRequest(Request.MethodType.POST, requestParameters.getURL(), true, requestParameters.toMap());
            // An exception thrown inside updateResponse is printed and swallowed. If it happens
            // before the new workbook is added to the container, the previous workbook stays
            // registered and the grid is left unchanged.
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) {
                    try {
                        updateResponse(viewController, resourceId, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Server errors and transport exceptions are only logged or printed; no retry or
            // user-facing message follows.
            request.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String result) {
                    ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), "onError "+result);
                }});
            request.setListener(9,new Request.ExceptionCallback() {
                @Override
                public void onException(Exception e) {
                    e.printStackTrace();
                }
            });
            request.send();
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after the reload request completes, while the container still holds the previous
     * workbook for resourceId, because session fields and the active sheet's view state are copied
     * from it.
     */
    private void updateResponse(final ViewControllerPreview viewController, final String resourceId, String response) throws Exception {

        ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), ">> "+response);
        WorkbookPreview previousWorkbook = ZSheetContainerPreview.getWorkbook(resourceId);
        // A new instance is built instead of clearing the old one, so the old workbook stays
        // readable until the end of this method for copying viewport and selection state.
        final WorkbookPreview workbook = new WorkbookImplPreview(resourceId);
        // Session fields are copied before the response is applied, so the new workbook starts
        // with the same access, tab, document, collaboration and edit settings as the previous
        // one.
        workbook.setIsOpen(true);
        workbook.setAccessType(previousWorkbook.getAccessType());
        workbook.setTabId(previousWorkbook.getTabId());
        workbook.setResponseKey(previousWorkbook.getResponseKey());
        workbook.setDocId(previousWorkbook.getDocId());
        workbook.setAccessIdentity(previousWorkbook.getAccessIdentity());
        workbook.enableClientFirstOperation(previousWorkbook.isClientFirstOperationEnabled());
        workbook.setCollabId(previousWorkbook.getCollabId());
        workbook.setCollabJoined(previousWorkbook.isCollabJoined());
        workbook.setEnableEdit(previousWorkbook.isEditEnabled());
        // The profile reset comes before the action id below is written into the same profile's
        // response queue.
        ZSheetContainerPreview.getUserProfile(resourceId).reset();

        ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), ">> flushed old ");

        // response keys: 23 -> change event, 3 -> update response, 93 -> user's last action id
        JSONObject jsonObject = new JSONObject(response);
        // Each lookup level falls back to null when its key is missing, and in that case the
        // action id is left untouched. Example: {"23":{"<resourceId>":{"3":{"93":42}}}} sets the
        // last executed action id to 42.
        JSONObject updateInfo = jsonObject.has(Integer.toString(23)) ?
                jsonObject.getJSONObject(Integer.toString(23)) : null;
        JSONObject responseObject = updateInfo != null && updateInfo.has(resourceId) ?
                updateInfo.getJSONObject(resourceId) : null;
        JSONObject UpdateResponseObject = responseObject != null && responseObject.has(Integer.toString(3)) ?
                responseObject.getJSONObject(Integer.toString(3)) : null;
        if (UpdateResponseObject != null && UpdateResponseObject.has(Integer.toString(93))) {
            long lastExecutedActionId = UpdateResponseObject.getLong(Integer.toString(93));
            ZSheetContainerPreview.getUserProfile(resourceId).getResponseManager().getResponseQueue().setLastExecutedActionId(lastExecutedActionId);
        }
        // The whole response is applied to the new workbook before the workbook is registered in
        // the container.
        ResponseExecutorPreview.executeResponse(viewController, workbook, response, true);
        // Kept so it can be matched against the new sheet list and its view state copied over.
        SheetPreview oldActiveSheet = previousWorkbook.getActiveSheet();
        ZSheetContainerPreview.addWorkbook(resourceId, workbook);

        ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), ">> added new ");

        // Case-insensitive comparison of the old sheet's associated name with each new sheet id;
        // an empty sheet list leaves sheetExists false.
        boolean sheetExists = false;
        for (SheetPropertiesPreview sheetPropertiesPreview : workbook.getSheetList()) {
            if (sheetPropertiesPreview.getSheetId().equalsIgnoreCase(oldActiveSheet.getAssociatedName())) {
                sheetExists = true;
                break;
            }
        }
        // The same sheet survived the reload, so it becomes active and visited, and its viewport,
        // cached viewport and active info are copied from the old sheet so the view resumes where
        // it was.
        if(sheetExists){
            Log.d(ReloadDocumentPreview.class.getSimpleName(), "updateResponse: sheet exists");
            workbook.setActiveSheet(oldActiveSheet.getAssociatedName());
            workbook.setSheetVisited(oldActiveSheet.getAssociatedName());
            workbook.getActiveSheet().setViewportBoundaries(oldActiveSheet.getViewportBoundaries());
            workbook.getActiveSheet().setCachedViewportBoundaries(oldActiveSheet.getCachedViewportBoundaries());
            workbook.getActiveSheet().setActiveInfo(oldActiveSheet.getActiveInfo());

            ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(),"updateResponse end "+workbook.getExecutedActionId()+" "+oldActiveSheet.getViewportBoundaries().getStartRow()+" "+ oldActiveSheet.getViewportBoundaries().getStartCol()+" "+oldActiveSheet.getViewportBoundaries().getEndRow()+" "+ oldActiveSheet.getViewportBoundaries().getEndCol());

            DeferredFetchDataActionPreview deferredFetchDataActionPreview = new DeferredFetchDataActionPreview();
            // When the deferred fetch finishes, the grid's sheet details are pointed at the new
            // workbook on the listener's thread, and the redraw is posted to the UI thread.
            deferredFetchDataActionPreview.setGridListener(new GridListenerPreview() {
                @Override
                public void updateGrid() {
                    viewController.getGridController().getSheetDetails().setWorkBook(workbook);

                    viewController.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(), "  updating ui > ");

                            viewController.getGridController().getSheetDetails().getCellData();
                            viewController.getBottomBarController().refreshSheetListAndPublishResult();
                            viewController.getAppbarController().refreshDocumentTitle();

                            viewController.getGridController().updateGridView(true, false);

                        }
                    });
                }
            });
            // Fetches data for the restored active sheet; the grid listener above fires when that
            // fetch completes.
            deferredFetchDataActionPreview.deferredFetchData(viewController, workbook.getResourceId(), workbook.getActiveSheet().getAssociatedName(), false, true,true);

            ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(),"updateResponse completed");

        }else{
            // The old sheet is gone, so the code uses the active sheet id from the response if
            // there is one, or otherwise the first listed sheet, and selects the single cell at
            // row 0, column 0 there.
            ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(),"updateResponse active sheet "+previousWorkbook.getActiveSheet().getName()+" new="+workbook.getActiveSheet().getName());

            if(!TextUtils.isEmpty(workbook.getActiveSheetId())){
                RangeImplPreview scrollAddress = new RangeImplPreview(0,0,0,0);
                workbook.getActiveSheet().getActiveInfo().addSelection(scrollAddress, IDGeneratorPreview.get(),"");
                workbook.getActiveSheet().setActiveCell(scrollAddress);
                viewController.getGridController().getSheetDetails().setWorkBook(workbook);
                ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(),"updateResponse sheet does not exist but we got active sheet from response "+workbook.getActiveSheet().getAssociatedName());
                // Both fallback branches post their UI work to the main looper.
                // switchUnvisitedInactiveSheet instantiates the sheet and fetches its data, and
                // the grid is redrawn whatever success flag comes back.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        viewController.getAppbarController().refreshDocumentTitle();
                        viewController.getBottomBarController().refreshSheetListAndPublishResult();

                        SwitchSheetActionPreview switchSheetActionPreview = new SwitchSheetActionPreview(viewController);
                        switchSheetActionPreview.switchUnvisitedInactiveSheet(workbook, workbook.getActiveSheetId(), new SwitchSheetActionPreview.SheetSwitchListener() {
                            @Override
                            public void onSheetSwitched(boolean success) {
                                viewController.getGridController().updateGridView(true, true);
                            }
                        });
                    }
                });

            }else{
                // With no active sheet id and an empty sheet list, nothing is posted and the
                // grid's sheet details are not pointed at the new workbook, even though the
                // container already holds it.
                if(workbook.getSheetList().size()>0){
                    String firstSheetId = workbook.getSheetList().get(0).getSheetId();
                    RangeImplPreview scrollAddress = new RangeImplPreview(0,0,0,0);
                    workbook.getSheet(firstSheetId).getActiveInfo().addSelection(scrollAddress, IDGeneratorPreview.get(),"");
                    workbook.getSheet(firstSheetId).setActiveCell(scrollAddress);
                    viewController.getGridController().getSheetDetails().setWorkBook(workbook);
                    ZSLoggerPreview.LOGD(ReloadDocumentPreview.class.getSimpleName(),"updateResponse sheet does not exist in response as well switching to sheet #0 "+workbook.getSheetList().size());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            viewController.getAppbarController().refreshDocumentTitle();
                            viewController.getBottomBarController().refreshSheetListAndPublishResult();

                            SwitchSheetActionPreview switchSheetActionPreview = new SwitchSheetActionPreview(viewController);
                            switchSheetActionPreview.switchUnvisitedInactiveSheet(workbook, workbook.getSheetList().get(0).getSheetId(), new SwitchSheetActionPreview.SheetSwitchListener() {
                                @Override
                                public void onSheetSwitched(boolean success) {
                                    viewController.getGridController().updateGridView(true, true);
                                }
                            });
                        }
                    });
                }

            }
        }

    }
}
