/*
 * Forwards the reply of a ticket update to the UpdateTicketTask's updateCallback, passing the full
 * Ticket on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Ticket;

public final class TicketDetailsHandler extends ApiResponseHandler {

    public final UpdateTicketTask handler;

    public TicketDetailsHandler(UpdateTicketTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.updateCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException before
        // updateCallback is called.
        Ticket ticket = (Ticket) mapper;
        handler.updateCallback.onTicketDetailsCallback(ticket);
    }
}
