/*
 * Passes the result of adding a ticket comment to the commentCallback of an AddTicketCommentTask,
 * casting success data to TicketComment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketComment;

public final class TicketCommentHandler extends ApiResponseHandler {

    public final AddTicketCommentTask listener;

    public TicketCommentHandler(AddTicketCommentTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {

        listener.commentCallback.onTicketComment((TicketComment) data);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        // Failures use the same callback object, through onException.
        listener.commentCallback.onException(exception);
    }
}
