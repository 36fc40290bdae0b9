/*
 * Fetches the ticket list using only params and orgId, with no id of its own. The reply is
 * enqueued into a TicketsListCallbackAdapter built on this task, but a base error stops the
 * request first.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketsListRequest extends RepositoryTask {

    public final ZDPortalCallback.TicketsCallback
            ticketsCallback;

    public TicketsListRequest(
            SecondaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.TicketsCallback callback,
            ZDPortalCallback.TicketsCallback ticketsCallback) {
        super(outerInstance, params, callback);
        this.ticketsCallback = ticketsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Returns quietly, with no log and no callback.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketsList(params, orgId).enqueue(new TicketsListCallbackAdapter(TicketsListRequest.this));
    }
}
