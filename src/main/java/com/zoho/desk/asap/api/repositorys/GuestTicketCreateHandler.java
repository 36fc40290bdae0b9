/*
 * Reports a guest ticket creation to the guestTicketCallback of a CreateGuestTicketTask, casting
 * success data to Ticket. onErrorResponse reads the error body as UTF-8 JSON and checks its
 * message field for a captcha error, which it maps to a ZDPortalException with code 107. Without a
 * body, or when reading or parsing the body fails, the original error is passed on instead.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.Ticket;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class GuestTicketCreateHandler extends ApiResponseHandler {

    public final CreateGuestTicketTask listener;

    public GuestTicketCreateHandler(CreateGuestTicketTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {

        listener.guestTicketCallback.onGuestTicketCreated((Ticket) data);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        ZDPortalCallback.CreateGuestTicketCallback callback = listener.guestTicketCallback;
        callback.onException(exception);
    }

    @Override
    public final void onErrorResponse(ZDPortalException error, ResponseBody errorBody) {
        ZDPortalCallback.CreateGuestTicketCallback ticketCallback = listener.guestTicketCallback;

        try {
            if (errorBody != null) {
                // The text is read from a clone of the body's buffer, leaving the original buffer
                // unconsumed.
                String responseBodyString = errorBody.source().getBuffer().clone().readString(StandardCharsets.UTF_8);
                JSONObject obj = new JSONObject(responseBodyString);
                // getString throws when message is absent, which routes control to the catch block
                // and the original error.
                String errorCode = obj.getString("message");
                // Only a captcha failure in the response body is reported to the callback
                if (errorCode != null && errorCode.equals("captchaError")) {
                    ticketCallback.onException(new ZDPortalException(107, "Captcha Error"));
                }

            } else {
                ticketCallback.onException(error);
            }
        } catch (Exception e) {
            ticketCallback.onException(error);
        }
    }
}
