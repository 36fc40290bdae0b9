/*
 * Applies server responses to the open workbook strictly in action-id order. updateResponse is the
 * entry point, and updateSyncResponse feeds it the object under key "230". An in-order response
 * goes through executeResponse, then resumeResponse drains any queued successors; an early one is
 * queued behind null placeholders for the missing ids, and a one-shot timer is armed. If the gap
 * never fills, the queue reaches ten entries, or a step throws, refreshTile reloads the whole
 * document. A save response waits in serverSaveResponse until the last executed id reaches its
 * own.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.controller.response.impl.ResponseQueueImplPreview;
import com.zoho.sheet.android.integration.editor.model.utility.ResponseExecutorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.userAction.ReloadDocumentPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.pex.WMSResponseProcessorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseManagerPreview {

    /**
     * Delay in milliseconds, taken from docUpdateWaitTime, before an unfilled out-of-order gap
     * leads to a reload.
     */
    private long unOrderedWaitingTime;
    /**
     * One-shot timer armed when a gap appears; clearTimers sets it to null and resumeTimers
     * recreates it, so most uses check for null first.
     */
    private TimerImplPreview unorderedWaiting;

    private ResponseQueueImplPreview responseQueue;

    /**
     * Held save response and the action id it waits for; both are cleared together once it has
     * been applied.
     */
    JSONObject serverSaveResponse = null;

    long tempServerActionId = -1;
    String resourceId;
    /**
     * Stamped at construction, on each executed response and on reset; the sync-check waiting
     * timer compares against it to decide whether responses have stalled.
     */
    public long lastResponseReceivedTime;

    public ResponseManagerPreview(long docUpdateWaitTime, long syncStatusWaitTime, long syncStatusSyncTime, String resourceId){
        this.unOrderedWaitingTime = docUpdateWaitTime;
        // A fresh queue; resetResponseManager builds the same one to start over.
        responseQueue = new ResponseQueueImplPreview(-1, -1, -1);
        unorderedWaiting = new TimerImplPreview();
        this.resourceId = resourceId;
        lastResponseReceivedTime = System.currentTimeMillis();
    }


    public ResponseQueuePreview getResponseQueue() {
        return responseQueue;
    }

    public void updateResponse(ViewControllerPreview viewController, JSONObject serverSaveResponse) {
        try {

            // A response for a closed or missing workbook is dropped.
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (workbook == null || !workbook.isOpen()) {
                return;
            }
            if (serverSaveResponse.has(Integer.toString(23))) {

                JSONObject responseDetails = serverSaveResponse.getJSONObject(Integer.toString(23));
                JSONObject resourceDetails = null;
                if (responseDetails.has(workbook.getResourceId())) {
                    resourceDetails = responseDetails.getJSONObject(workbook.getResourceId());
                }
                if (resourceDetails != null && resourceDetails.has(Integer.toString(3))) {
                    JSONObject workbookDetails = resourceDetails.getJSONObject(Integer.toString(3));

                    // A response is kept as the save response only when both keys "94" and "91"
                    // are present. It is applied right away if its id is already executed,
                    // otherwise later from executeResponse.
                    if (workbookDetails.has(Integer.toString(94))
                            && workbookDetails.has(Integer.toString(91))) {
                        tempServerActionId = workbookDetails.getLong(Integer.toString(94));
                        this.serverSaveResponse = serverSaveResponse;
                        updateSaveServerResponse(viewController, workbook);
                    }
                    if (workbookDetails.has(Integer.toString(95)) || workbookDetails.has(Integer.toString(94))) {

                        long actionId;
                        // Without key "95" the id stays -1, and neither the execute branch nor the
                        // queue branch below runs.
                        if (workbookDetails.has(Integer.toString(95)))
                            actionId = workbookDetails.getLong(Integer.toString(95));
                        else
                            actionId = -1;

                        // Records the newest id seen, so the unordered timer can tell whether
                        // later responses are waiting.
                        if (actionId != -1)
                            responseQueue.setMaxRecievedIDByClient(actionId);

                        // A repeat of the last executed id is ignored.
                        if (actionId == responseQueue.getLastExecutedActionId()) {
                            return;
                        }
                        if (actionId != -1 && responseQueue.isResponseInOrder(actionId)) {
                            executeResponse(viewController, serverSaveResponse, actionId);
                            resumeResponse(viewController);
                        } else if (actionId != -1 && responseQueue.isActionNotExecuted(actionId)) {
                            // reserve empty slots for the action ids still missing before this one
                            for (int i = 1; i < (actionId - responseQueue.getLastExecutedActionId()); i++) {
                                // Example: last executed 5 and actionId 8 give i = 1 and 2. Slots
                                // 6 and 7 get null placeholders unless already present, and then 8
                                // is stored with its response.
                                if (((actionId - responseQueue.getLastExecutedActionId()) > 1)
                                        && !responseQueue.isResponseAdded((responseQueue.getLastExecutedActionId() + i), null)) {
                                    responseQueue.addResponse((responseQueue.getLastExecutedActionId()) + i, null);
                                }
                            }
                            responseQueue.addResponse(actionId, serverSaveResponse);
                            responseQueue.tostring();
                            // Ten or more waiting entries means the gap is not closing, so the
                            // document is reloaded instead.
                            if (responseQueue.getQueueSize() >= 10) {
                                refreshTile(viewController, responseQueue.getLastExecutedActionId() + 1);
                            }
                            // The timer is armed only if it is not already running. It is armed on
                            // the UI thread so its Handler binds there, and it watches the first
                            // missing id, last executed + 1.
                            if (unorderedWaiting != null && !unorderedWaiting.isUnorderedWaitingTimerEnabled())
                                viewController.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setUnorderedTimer(viewController, responseQueue.getLastExecutedActionId() + 1);
                                    }
                                });
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any parse or execution failure falls back to reloading the document.
            e.printStackTrace();
            refreshTile(viewController, responseQueue.getLastExecutedActionId() + 1);
        } catch (Exception e) {
            e.printStackTrace();
            refreshTile(viewController, responseQueue.getLastExecutedActionId() + 1);
        }
    }

    /**
     * Executes queued responses in order until a null placeholder marks the next id as still
     * missing, or the queue empties. Example: last executed 5, with slot 6 holding a response, 7
     * null and 8 holding a response, runs 6, stops at 7 and leaves 8 queued.
     */
    private void resumeResponse(ViewControllerPreview viewController) {
        while (!responseQueue.isEmpty()) {

            Long nextExecutableActionId = responseQueue.getLastExecutedActionId() + 1;

            JSONObject response = responseQueue.getResponse(nextExecutableActionId);

            if (nextExecutableActionId != -1 && responseQueue.isResponseInOrder(nextExecutableActionId)) {

                if (response == null) {
                    break; //response not received
                } else {
                    try {
                        executeResponse(viewController, response, nextExecutableActionId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed queued response triggers a reload and ends the loop.
                        refreshTile(viewController, nextExecutableActionId);
                        break;
                    }
                }
            } else {
                continue;
            }
        }
    }

    /**
     * Marks the id executed before running it, so updateSaveServerResponse sees the new id. The
     * entry is removed from the queue only after every step succeeds; an exception propagates to
     * the caller with the id already counted as executed.
     */
    private void executeResponse(ViewControllerPreview viewController, JSONObject serverSaveResponse, long actionId) throws Exception {
        lastResponseReceivedTime = System.currentTimeMillis();
        responseQueue.setLastExecutedActionId(actionId);
        WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
        // Runs with the final flag false; the held save response is run with true.
        ResponseExecutorPreview.executeResponse(viewController, workbook, serverSaveResponse.toString(), false);
        updateGrid(viewController, actionId);

        updateSaveServerResponse(viewController, workbook);
        responseQueue.removeResponse(actionId);
    }

    /**
     * Example: a held id of 12 with last executed 10 keeps waiting. Once 12 is executed, this runs
     * it and clears both fields, so it runs only once.
     */
    private void updateSaveServerResponse(ViewControllerPreview viewController, WorkbookPreview workbook) {
        if (serverSaveResponse != null && (tempServerActionId <= responseQueue.getLastExecutedActionId())) {
            ResponseExecutorPreview.executeResponse(viewController, workbook, serverSaveResponse.toString(), true);
            tempServerActionId = -1;
            serverSaveResponse = null;
        }
    }

    /**
     * Refreshes the action-id banner, freeze state and grid boundaries on the UI thread. It then
     * scrolls to the first range of the matching transient undo action, or of the redo action when
     * no undo matches.
     */
    private void updateGrid(final ViewControllerPreview viewController, final long executedActionId) {

        ZSLoggerPreview.LOGD("ClientFirst", "grid updated");
        viewController.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewController.getBottomBarController().updateActionIdBanner((executedActionId) + "", null, null);
                viewController.getGridController().getSheetDetails().checkForFreeze();
                viewController.getGridController().getSheetDetails().updateGridBoundaries(true);
            }
        });
        ActionObjectPreview actionObj = ZSheetContainerPreview.getUserProfile(resourceId).getSnapshotContainer().getTransientUndoActionObj((executedActionId));
        if (actionObj == null)
            actionObj = ZSheetContainerPreview.getUserProfile(resourceId).getSnapshotContainer().getTransientRedoActionObj((executedActionId));
        if (actionObj != null) {
            final List rangeList = actionObj.getRangeList();
            viewController.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rangeList.size() > 0)
                        viewController.getGridController().getSheetDetails().goToRng(((WRangePreview) rangeList.get(0)).getSheetId(), (RangePreview) rangeList.get(0));
                }
            });
        } else {
            ZSLoggerPreview.LOGD(WMSResponseProcessorPreview.class.getSimpleName(), "handleMessage " + actionObj);
        }
    }
    /**
     * Reloads the document and clears the unordered timer's enabled flag, so a later gap can arm
     * it again; always returns true.
     */
    private boolean refreshTile(ViewControllerPreview viewController, long executedActionId) {
        ReloadDocumentPreview reloadDocument = new ReloadDocumentPreview();
        reloadDocument.reloadDocument(viewController, resourceId);
        if( unorderedWaiting != null )
            unorderedWaiting.reset();
        return true;
    }

    /**
     * Clears any pending callback before arming. When it fires and the expected id is still
     * unexecuted, the document is reloaded. Otherwise, if more ids have been received than
     * executed, the queue is drained.
     */
    private void setUnorderedTimer(final ViewControllerPreview viewController, final long executedActionId) {

        unorderedWaiting.stopTimer();
        unorderedWaiting.setTimeOut(unOrderedWaitingTime, new TimerListenerPreview() {
            @Override
            public void listen() {
                if (responseQueue.isActionNotExecuted(executedActionId)) {
                    refreshTile(viewController, executedActionId);
                } else if (responseQueue.getMaxRecievedIDByClient() > responseQueue.getLastExecutedActionId()) {
                    resumeResponse(viewController);
                }
            }
        });
    }

    /**
     * Replaces the queue and restamps lastResponseReceivedTime, so stall detection restarts from
     * now.
     */
    public void resetResponseManager() {
        this.responseQueue = new ResponseQueueImplPreview(-1, -1, -1);
        unorderedWaiting.reset();
        lastResponseReceivedTime = System.currentTimeMillis();
    }

    /**
     * Sets the stop flag so an already posted task cancels itself, then drops the timer;
     * resumeTimers must be called before new gaps can be timed.
     */
    public void clearTimers(){
        if( unorderedWaiting != null ) {
            unorderedWaiting.setIsStop(true);
            unorderedWaiting.stopTimer();
            unorderedWaiting = null;
        }

    }

    public void resumeTimers(){
        unorderedWaiting = new TimerImplPreview();

    }

    /**
     * Error handling runs first on the whole response. A JSON failure there is only logged, and
     * the embedded response under key "230" is still applied.
     */
    public void updateSyncResponse(ViewControllerPreview viewController, JSONObject syncStatusResponse) {

        try{
            WMSResponseProcessorPreview.handleError(viewController, syncStatusResponse);
        }catch (JSONException e ){
            e.printStackTrace();
        }

        if( syncStatusResponse.has(Integer.toString(230)) ) {
            try {
                updateResponse(viewController, syncStatusResponse.getJSONObject(Integer.toString(230)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
