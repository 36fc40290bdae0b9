/*
 * Relays a SearchTicketsTask reply to that task's ticketsCallback: a failure goes to onException
 * with its ZDPortalException, and a parsed TicketsList goes to onTicketsListDownloaded as
 * received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketsList;

public final class TicketsListAdapter extends ApiResponseHandler<TicketsList> {

    public final SearchTicketsTask owner;

    public TicketsListAdapter(SearchTicketsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.ticketsCallback.onException(exception);
    }

    @Override
    public final void onSuccess(TicketsList response) {
        owner.ticketsCallback.onTicketsListDownloaded(response);
    }
}
