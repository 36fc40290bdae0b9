/*
 * Sends queued user actions to the server one at a time and applies each response to the editor.
 * addRequest pushes an action into a FIFO container and calls sendRequest, which takes the head
 * only when no request is in flight, as tracked by the isProcessingRequest flag. On completion,
 * the response is checked for errors, its qaid is attached to the action, and the action is
 * recorded for undo and redo. Then either a sync payload or the client-first check is handled. The
 * queue advances only from a completion callback or from the next addRequest.
 */
package com.zoho.sheet.android.integration.editor.model.controller.request.impl;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.client.SheetTransientActionHolderPreview;
import com.zoho.sheet.android.integration.editor.model.controller.request.RequestContainerPreview;
import com.zoho.sheet.android.integration.editor.model.controller.request.RequestManagerPreview;
import com.zoho.sheet.android.integration.editor.model.snapshot.ActionRecorderPreview;
import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.network.RequestParametersPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.pex.WMSResponseProcessorPreview;
import com.zoho.sheet.android.integration.utils.ClientUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManagerImplPreview implements RequestManagerPreview {

    /**
     * FIFO of actions waiting to be sent. The head is removed as soon as it is picked for sending.
     */
    RequestContainerPreview requestContainer; //Queue
    /**
     * Set while a request is in flight; cleared when it completes, fails or throws.
     */
    boolean isProcessingRequest;


    public RequestManagerImplPreview() {
        requestContainer = new RequestContainerImplPreview(); // upcasting

    }

    @Override
    public void addRequest(final ViewControllerPreview viewController, final ActionObjectPreview actionObject) { //request manager has to add requests to the container for processing
        requestContainer.add(actionObject);
        // Only warns: the action stays queued and is sent later. For example, the 11th pending
        // action makes the size exceed 10 and shows the snackbar.
        if (requestContainer.getSize() > 10) {
            ZSLoggerPreview.LOGV("MaxLimit", "Wait for sometime,Max actions are queued   " + requestContainer.getSize());
            ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(), R.string.exceeds_max_request_size, 0, null, 0).show();
        }
        if (!requestContainer.isEmpty()) {
            sendRequest(viewController);
        }
    }

    private void sendRequest(final ViewControllerPreview viewController) {
        //if there are requests in the container and there is currently no request being sent to the server,send a request else don't send a request
        if (!requestContainer.isEmpty() && !isProcessingRequest) {
            // The action leaves the queue here, before the offline check and before the server
            // answers.
            final ActionObjectPreview actionObject = requestContainer.retrieve();
            // For an offline document, the dequeued action is neither sent nor re-queued, and the
            // flag stays false. Any remaining actions wait for the next addRequest.
            if (ZSheetContainerPreview.getIsOffline(actionObject.getResourceId())) {
                return;
            }
            final RequestParametersPreview requestPJO = new RequestParametersPreview(actionObject.getResourceId(), actionObject.getAction(), actionObject.getValues());
            // POSTs the action's parameters to the URL built from them. All listeners below are
            // registered before send.
            Request request = new OkHttpRequest(Request.MethodType.POST, requestPJO.getURL(), true, requestPJO.toMap());
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String responseJSON) {
                    JSONObject response;
                    try {
                        // An empty body is accepted only for action 181, where it just clears the
                        // saving message. For any other action, an empty body fails JSON parsing
                        // and lands in the empty catch.
                        if (responseJSON.isEmpty()
                                && (actionObject.getAction() == 181)) {
                            ClientUtilPreview.removeSavingMessage(viewController, actionObject.getResourceId());
                        } else {
                            response = new JSONObject(responseJSON);
                            WMSResponseProcessorPreview.handleError(viewController, response);
                            // getLong throws JSONException when qaid is absent, which skips every
                            // later step; the flag is still cleared in finally.
                            final long qActionId = response.getLong("qaid");
                            actionObject.setQActionId(qActionId);
                            if (actionObject.getAction() == 680) {
                                SheetTransientActionHolderPreview sheetTransientActionHolder = ZSheetContainerPreview.getUserProfile(actionObject.getResourceId()).getSheetTransientActionHolder();
                                sheetTransientActionHolder.addSheetInsertActionId(Long.toString(qActionId));
                            }
                            // The banner update is posted to the UI thread because it changes
                            // views, while the following steps run directly in the callback.
                            viewController.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewController.getBottomBarController().updateActionIdBanner(qActionId + "", null, null);
                                }
                            });
                            //Once a request is marked as success,we are storing it in the actionRecorder
                            ActionRecorderPreview.recordAction(actionObject);
                            viewController.getAppbarController().refreshUndoRedoButtonStatus();
                            SnapshotContainerPreview container = ZSheetContainerPreview.getUserProfile(actionObject.getResourceId()).getSnapshotContainer();
                            // Actions 163 and 164 store the snapshot manager's current undo or
                            // redo object against the new qaid.
                            if (actionObject.getAction() == 163) {

                                container.addUndoTransientAction(qActionId, container.getSnapshotManager().getUndoObj());
                            }
                            if (actionObject.getAction() == 164) {
                                container.addRedoTransientAction(qActionId, container.getSnapshotManager().getRedoObj());
                            }

                            ClientUtilPreview.removeSavingMessage(viewController, actionObject.getResourceId());
                            // A "230" key carries a sync payload, which is passed on as a string.
                            // Only responses without it run the client-first check.
                            if (response.has(Integer.toString(230))) {
                                JSONObject sync = response.getJSONObject(Integer.toString(230));
                                WMSResponseProcessorPreview.handleSyncResponse(viewController, String.valueOf(sync), actionObject.getResourceId());
                            } else
                                performClientFirstAction(viewController, actionObject, qActionId);

                        }
                    } catch (JSONException e) {
                    } finally {
                        // Clearing the flag in finally means a parse failure cannot leave the
                        // manager stuck as busy.
                        isProcessingRequest = false;
                    }
                    // The next queued action is sent only after the flag is cleared, so
                    // sendRequest passes its busy check.
                    if (requestContainer.getSize() > 0)
                        sendRequest(viewController);
                }
            });

            request.setListener(1, new Request.OnProcessListener() {
                @Override
                public void onProcess() {
                    ClientUtilPreview.showSavingMessage(viewController, actionObject.getResourceId());
                }
            });

            // The error and exception paths clear the flag and the saving message but start no
            // next request, so queued actions wait for the next addRequest.
            request.setListener(6, new Request.OnErrorListener() {
                @Override
                public void onError(String error) {
                    isProcessingRequest = false;
                    ClientUtilPreview.removeSavingMessage(viewController, actionObject.getResourceId());
                }
            });

            request.setListener(9, new Request.ExceptionCallback(){
                @Override
                public void onException(Exception e) {
                    isProcessingRequest = false;
                    ClientUtilPreview.removeSavingMessage(viewController, actionObject.getResourceId());
                    e.printStackTrace();
                }
            });

            // The flag is set before send, so a listener that clears it, even one fired during
            // send, is not overwritten afterwards, and an addRequest made meanwhile sees the
            // manager as busy.
            isProcessingRequest = true;
            request.send();


        }
    }

    /**
     * Runs only when the workbook allows client-first operations. A missing workbook raises
     * NullException, which is printed and otherwise ignored.
     */
    private void performClientFirstAction(ViewControllerPreview viewController, ActionObjectPreview actionObject, long qActionId) {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(actionObject.getResourceId());
            if (!workbook.isClientFirstOperationEnabled()) {
                return;
            }
            int action = actionObject.getAction();
            // Action codes 1 to 8, 38 and 77 trigger the conditional-format check on the action's
            // ranges, and every other code does nothing.
            switch (action) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 38:
                case 77:
                    isContainsConditionalFormat(workbook, actionObject);
                    break;
                default:
                    break;

            }
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only the first range of the action, on the sheet named by that range's sheet id. A
     * null or empty range list gives false.
     */
    private boolean isContainsConditionalFormat(WorkbookPreview workbook, ActionObjectPreview actionObject) {
        ArrayList<WRangePreview> wRangeList = actionObject.getRangeList();
        if(wRangeList != null && !wRangeList.isEmpty()){
            WRangePreview wRange = wRangeList.get(0);
            return workbook.getSheet(wRange.getSheetId()).isRangeContainsConditionalFormat(wRange);
        }
        return false;
    }

}
