/*
 * Bridges a ticket-comment API response to the owning update request: errors go to
 * updateCallback.onException, and a successful payload is cast to TicketComment and passed to
 * onTicketComment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketComment;

/**
 * Callback adapter for {@link TicketCommentUpdateRequest}.
 *
 * <p>Relays {@link TicketComment} results and errors to the request's callback.
 */
public final class TicketCommentCallbackAdapter extends ApiResponseHandler {

    public final TicketCommentUpdateRequest owner;

    public TicketCommentCallbackAdapter(TicketCommentUpdateRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.updateCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a TicketComment payload. Any other type throws ClassCastException
        // before the callback runs.
        TicketComment comment = (TicketComment) data;
        owner.updateCallback.onTicketComment(comment);
    }
}
