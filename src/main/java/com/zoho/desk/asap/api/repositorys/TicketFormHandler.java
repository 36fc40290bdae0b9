/*
 * Passes a TicketFormTask response to the task's ticketFormCallback. Errors reach onException as
 * received, and success is cast to TicketForm for onTicketFormDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketForm;

public final class TicketFormHandler extends ApiResponseHandler {
    public final TicketFormTask owner;

    public TicketFormHandler(final TicketFormTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.ticketFormCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result that is not a TicketForm makes this cast throw ClassCastException.
        this.owner.ticketFormCallback.onTicketFormDownloaded((TicketForm) result);
    }
}
