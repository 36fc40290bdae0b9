/*
 * Detects a stalled response stream and then polls the server's sync status. setWaitingTimer arms
 * a one-shot that reads the response manager's lastResponseReceivedTime; if nothing was executed
 * within waitingTime, it calls getStatus, which sends a sync check every syncCheckTime. Failed
 * checks are counted. From the fifth failure on, no more requests go out, the waiting timer is
 * dropped and a snackbar reports the failure. clearTimers and resumeTimers stop and rebuild both
 * timers.
 */
package com.zoho.sheet.android.integration.editor.model.controller.response;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.userAction.DocumentSyncStatusActionPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

public class SyncCheckTimerImplPreview {

    private long syncCheckTime;
    /**
     * Counts failed checks for the lifetime of this object; nothing here lowers it.
     */
    int requestFailureCount = 0;
    String resourceId;
    private long waitingTime;

    private TimerImplPreview syncTimer;
    private TimerImplPreview waiting;

    public SyncCheckTimerImplPreview(String resourceId, long waitingTime, long syncTime) {
        this.resourceId = resourceId;
        this.syncCheckTime = syncTime;
        this.waitingTime = waitingTime;
        syncTimer = new TimerImplPreview();
        waiting = new TimerImplPreview();
    }

    /**
     * Cancels any earlier wait first. Does nothing once clearTimers or the fifth failure has left
     * the timer null.
     */
    public void setWaitingTimer(final ViewControllerPreview viewController) {
        removeWaitingTimer();
        if (waiting != null) {
            waiting.setTimeOut(waitingTime, new TimerListenerPreview() {
                @Override
                public void listen() {
                    long lastResponseReceivedTime = ZSheetContainerPreview.getUserProfile(resourceId).getResponseManager().lastResponseReceivedTime;
                    ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(), "setWaitingTimer " + (System.currentTimeMillis() - lastResponseReceivedTime) + "  >=  " + waitingTime);
                    // Example: a waitingTime of 10000 with the last response 12000 ms ago starts
                    // polling; 4000 ms ago does nothing. This callback does not re-arm itself.
                    if ((System.currentTimeMillis() - lastResponseReceivedTime) >= waitingTime)
                        getStatus(viewController);
                }
            });
        }
    }

    public void getStatus(final ViewControllerPreview viewController) {

        // Stops a running interval first, so only one poll loop posts at a time; setInterval sends
        // the first check immediately.
        removeSyncTimer();
        ZSLoggerPreview.LOGD(TimerImplPreview.class.getSimpleName(), "getStatus ");
        if (syncTimer != null) {
            syncTimer.setInterval(syncCheckTime, new TimerListenerPreview() {

                @Override
                public void listen() {
                    DocumentSyncStatusActionPreview syncStatusAction = new DocumentSyncStatusActionPreview();
                    syncStatusAction.setSyncStatusListener(new DocumentSyncStatusActionPreview.SyncStatusListener() {
                        @Override
                        public void onError() {
                            requestFailureCount++;
                            // After the fifth failure the wait timer is dropped so it cannot
                            // restart polling, and the user is told sync failed.
                            if (requestFailureCount >= 5) {
                                waiting = null;
                                ZSFactoryPreview.getSnackbar(viewController.getGridController().getSheetLayout(), R.string.error_sync_failed, 0, null, 0).show();
                            }
                        }
                    });
                    // Counts 0 to 4 still send a check; once clearTimers has nulled syncTimer,
                    // ticks send nothing.
                    if (requestFailureCount <= 4 && syncTimer != null)
                        syncStatusAction.doSyncCheck(viewController, resourceId);
                }
            });
        }
    }

    public void removeSyncTimer() {
        if (syncTimer != null)
            syncTimer.stopTimer();
    }

    public void removeWaitingTimer() {
        if (waiting != null)
            waiting.stopTimer();
    }

    /**
     * Builds fresh timers with the stop flag cleared; must follow clearTimers before waiting or
     * polling can run again.
     */
    public void resumeTimers() {
        waiting = new TimerImplPreview();
        syncTimer = new TimerImplPreview();
        waiting.setIsStop(false);
        syncTimer.setIsStop(false);
    }

    /**
     * The stop flag is set before callbacks are removed, so a task already running cancels itself
     * instead of re-posting.
     */
    public void clearTimers() {
        if (waiting != null)
            waiting.setIsStop(true);
        if (syncTimer != null)
            syncTimer.setIsStop(true);
        removeSyncTimer();
        removeWaitingTimer();
        syncTimer = null;
        waiting = null;
    }
}
