/*
 * Forwards the reply of a ticket fields request to the TicketFieldsTask's callback, passing the
 * TicketFieldsList on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketFieldsList;

public final class TicketFieldsHandler extends ApiResponseHandler {

    public final TicketFieldsTask handler;

    public TicketFieldsHandler(TicketFieldsTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.callback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException and the
        // callback is never called.
        TicketFieldsList response = (TicketFieldsList) mapper;
        handler.callback.onTicketFieldsDownloaded(response);
    }
}
