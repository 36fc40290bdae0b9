/*
 * Loads one ticket by ticketId: after the base run builds params and tests connectivity, it
 * returns on error, else enqueues getTicketDetails with ticketId, params and orgId, and a
 * TicketDetailsAdapter bound to this task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketDetailsTask extends RepositoryTask {

    public final ZDPortalCallback.TicketDetailsCallback callback;
    public final String ticketId;

    public TicketDetailsTask(SecondaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.TicketDetailsCallback caller, String ticketId, ZDPortalCallback.TicketDetailsCallback ticketDetailsCallback) {
        super(repository, extraParams, caller);
        this.ticketId = ticketId;
        this.callback = ticketDetailsCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getTicketDetails(ticketId, params, orgId).enqueue(new TicketDetailsAdapter(this));
    }

}
