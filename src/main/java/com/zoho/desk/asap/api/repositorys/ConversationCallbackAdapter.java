/*
 * Passes a ticket conversation result to the owning TicketConversationsTask's
 * conversationsCallback, and hands errors on as received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketConversation;

public final class ConversationCallbackAdapter extends ApiResponseHandler {
    public final TicketConversationsTask owner;

    public ConversationCallbackAdapter(final TicketConversationsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException zdPortalException) {
        owner.conversationsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(Object response) {
        // A success response must be a TicketConversation, which goes to onConversationDownloaded
        // as one object; any other type throws ClassCastException.
        TicketConversation ticketConversation = (TicketConversation) response;
        owner.conversationsCallback.onConversationDownloaded(ticketConversation);
    }
}
