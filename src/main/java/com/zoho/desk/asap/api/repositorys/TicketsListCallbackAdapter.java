package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketsList;

/**
 * Callback adapter for {@link TicketsListRequest}.
 *
 * <p>Relays the downloaded {@link TicketsList} and errors to the request's callback.
 */
public final class TicketsListCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose ticketsCallback receives either the list or the exception.
     */
    public final TicketsListRequest owner;

    public TicketsListCallbackAdapter(TicketsListRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.ticketsCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the parsed response is a TicketsList; any other type throws
        // ClassCastException.
        TicketsList list = (TicketsList) data;
        owner.ticketsCallback.onTicketsListDownloaded(list);
    }
}
