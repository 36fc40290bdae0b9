/*
 * Reports a guest ticket creation to the guestTicketCallback of a ComposeTicketTask. Success
 * yields a Ticket. For error responses, onErrorResponse wraps the raw body text in a new
 * ZDPortalException with code 108, so the caller sees the server's message. It falls back to the
 * original error when there is no body or when reading the body fails.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Ticket;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

public final class GuestTicketCreateFallbackHandler extends ApiResponseHandler {

    public final ComposeTicketTask listener;

    public GuestTicketCreateFallbackHandler(ComposeTicketTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object ticket) {

        listener.guestTicketCallback.onGuestTicketCreated((Ticket) ticket);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.guestTicketCallback.onException(exception);
    }

    @Override
    public final void onErrorResponse(ZDPortalException error, ResponseBody errorBody) {
        ZDPortalCallback.CreateGuestTicketCallback ticketCallback = this.listener.guestTicketCallback;

        try {
            if (errorBody != null) {
                // Reading from a clone of the buffered bytes leaves the body's own buffer
                // unconsumed, so the body can still be read elsewhere.
                String responseBodyString = errorBody.source().getBuffer().clone()
                        .readString(StandardCharsets.UTF_8);
                ticketCallback.onException(new ZDPortalException(108, responseBodyString));
            } else {
                ticketCallback.onException(error);
            }
        } catch (Exception e) {
            ticketCallback.onException(error);
        }

    }
}
