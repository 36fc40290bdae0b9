/*
 * Runs after a portal sync finishes and, on success, opens a screen on the activity given at
 * construction: the submit ticket form when syncType is 0, the help center for any other value.
 * The activity is held for the callback's whole lifetime and is the one both screens are launched
 * from.
 */
package com.zoho.desk.asap.asap_tickets;

import android.app.Activity;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.kb.ZDPortalKB;

public final class TicketSyncCallback implements ZDPortalCallback.ASAPSyncCallback {

    // 0 opens the submit ticket screen after sync, anything else the help center
    public final int syncType;

    public final Activity activity;

    public TicketSyncCallback(Activity activity, int syncType) {
        this.syncType = syncType;
        this.activity = activity;
    }

    @Override
    public final void onException(final ZDPortalException exception) {
    }

    private final void handleSyncException(ZDPortalException exception) {
    }

    @Override
    public final void serverHitNeeded() {
    }

    private final void onSyncCompleted() {
    }

    private final void onSyncRejected() {
    }

    private final void handleSyncFailure(ZDPortalException exception) {
    }

    @Override
    public final void onASAPSyncSuccess() {
        // For example, new TicketSyncCallback(activity, 0) goes to showSubmitTicketWhenSynced,
        // while syncType 1 or -1 falls to the default branch and shows the help center.
        switch (this.syncType) {
            case 0:
                ZDPortalSubmitTicket.showSubmitTicketWhenSynced(this.activity);
                break;
            default:
                ZDPortalKB.showHelpCenter(this.activity);
                break;
        }
    }
}
