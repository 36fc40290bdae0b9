/*
 * Delivers an UpdateThreadTask reply to that task's threadCallback: a ZDPortalException goes to
 * onException, and the returned TicketThread goes to onThreadDetailsCallback unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.TicketThread;

public final class ThreadDetailsAdapter extends ApiResponseHandler<TicketThread> {

    public final UpdateThreadTask owner;

    public ThreadDetailsAdapter(UpdateThreadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.threadCallback.onException(exception);
    }

    @Override
    public final void onSuccess(TicketThread response) {
        owner.threadCallback.onThreadDetailsCallback(response);
    }
}
