/*
 * Adapts the reply of a ticket details task to its callback, sending failures to onException and a
 * success, cast to Ticket, to onTicketDetailsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Ticket;

public final class TicketDetailsAdapter extends ApiResponseHandler {

    public final TicketDetailsTask holder;

    public TicketDetailsAdapter(TicketDetailsTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of another type throws ClassCastException, and the callback is skipped.
        Ticket response = (Ticket) successResponse;
        holder.callback.onTicketDetailsCallback(response);
    }
}
