/*
 * Bundles the per-user editor services: request and response managers, a sync-check timer, a
 * transient action holder and the snapshot container used for undo/redo. All of them are built in
 * the constructor. The zuid argument goes to the response manager and the sync timer, while the
 * stored zuid field is set only through setUserZuid. Resetting and stopping timers are handed off
 * to the managers.
 */
package com.zoho.sheet.android.integration.editor.model.user;

import com.zoho.sheet.android.integration.editor.model.client.SheetTransientActionHolderPreview;
import com.zoho.sheet.android.integration.editor.model.controller.request.RequestManagerPreview;
import com.zoho.sheet.android.integration.editor.model.controller.request.impl.RequestManagerImplPreview;
import com.zoho.sheet.android.integration.editor.model.controller.response.ResponseManagerPreview;
import com.zoho.sheet.android.integration.editor.model.controller.response.SyncCheckTimerImplPreview;
import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotContainerPreview;

public class UserProfilePreview {

    RequestManagerPreview requestManager;
    ResponseManagerPreview responseManager;
    SnapshotContainerPreview snapshotContainer;
    SyncCheckTimerImplPreview syncCheckTimerImpl;
    SheetTransientActionHolderPreview sheetTransientActionHolder;
    String zuid;

    public UserProfilePreview(String zuid) {
        requestManager = new RequestManagerImplPreview();
        snapshotContainer = new SnapshotContainerPreview();
        responseManager = new ResponseManagerPreview(10000L, 5000L, 0L, zuid);
        this.syncCheckTimerImpl = new SyncCheckTimerImplPreview(zuid, 10000L, 30000L);
        this.sheetTransientActionHolder = new SheetTransientActionHolderPreview();
    }

    public SnapshotContainerPreview getSnapshotContainer() {
        return snapshotContainer;
    }

    public RequestManagerPreview getRequestManager() {
        return requestManager;
    }

    public ResponseManagerPreview getResponseManager() {
        return responseManager;
    }

    public void setUserZuid(String userZuid) {
        this.zuid = userZuid;
    }

    public String getUserZuid() {
        return zuid;
    }

    public SheetTransientActionHolderPreview getSheetTransientActionHolder() {
        return sheetTransientActionHolder;
    }

    public void reset() {
        responseManager.resetResponseManager();
    }

    /**
     * Stops the timers on both the response manager and the sync checker, whereas reset only
     * touches the response manager.
     */
    public void clearAllTimer() {
        responseManager.clearTimers();
        syncCheckTimerImpl.clearTimers();
    }

    /**
     * Replaces the whole container, which drops both transient maps and the undo/redo history.
     * Callers still holding the old container or manager keep the old state.
     */
    public void resetSnapshotContainer() {
        snapshotContainer = new SnapshotContainerPreview();
    }

    public SyncCheckTimerImplPreview getSyncCheckTimerImpl() {
        return syncCheckTimerImpl;
    }
}
