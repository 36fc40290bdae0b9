/*
 * Updates a ticket. The JSON ticket body and ticketId captured at construction are sent through
 * updateTicket with params and orgId after the base task's run, unless that run left an error. A
 * TicketDetailsHandler built on this task receives the response.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class UpdateTicketTask extends RepositoryTask {

    public final JsonObject ticket;
    public final String ticketId;
    public final ZDPortalCallback.TicketDetailsCallback updateCallback;

    public UpdateTicketTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.TicketDetailsCallback callbackTaskRef, final JsonObject ticket, final  String ticketId, final ZDPortalCallback.TicketDetailsCallback updateCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.ticket = ticket;
        this.ticketId = ticketId;
        this.updateCallback = updateCallback;
    }

    @Override
    public final void run() {
        super.run();

        // With error set by super.run(), no update is sent and nothing is logged.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.updateTicket(ticket, ticketId, params, orgId).enqueue(new TicketDetailsHandler(this));
    }
}
