/*
 * Fetches the resolution of one ticket after dispatch, and hands the whole task to
 * TicketResolutionCallbackAdapter so the reply can reach resolutionCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketResolutionTask extends RepositoryTask {

    public final String ticketId;
    public final ZDPortalCallback.TicketResolutionCallback resolutionCallback;

    public TicketResolutionTask(SecondaryAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.TicketResolutionCallback errorCallback, String ticketId, ZDPortalCallback.TicketResolutionCallback resolutionCallback) {
        super(repository, params, errorCallback);

        // The ticket id goes to getTicketResolution as its own argument, separate from the query
        // params.
        this.ticketId = ticketId;
        this.resolutionCallback = resolutionCallback;
    }

    @Override
    public final void run() {
        // The base run() comes first; any error recorded during dispatch returns before a request
        // is enqueued.
        super.run();
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketResolution(ticketId, params, orgId).enqueue(new TicketResolutionCallbackAdapter(this));
    }
}
