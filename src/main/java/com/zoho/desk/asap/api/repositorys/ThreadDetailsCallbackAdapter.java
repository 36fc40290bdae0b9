/*
 * Forwards a ticket thread result to the owning ThreadDetailsTask's threadCallback, and passes
 * errors on unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketThread;

public final class ThreadDetailsCallbackAdapter extends ApiResponseHandler {
    public final ThreadDetailsTask owner;

    public ThreadDetailsCallbackAdapter(final ThreadDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.threadCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // A success must carry a TicketThread, which goes to onThreadDetailsCallback whole;
        // another type throws ClassCastException.
        TicketThread ticketThread = (TicketThread) response;
        owner.threadCallback.onThreadDetailsCallback(ticketThread);
    }
}
