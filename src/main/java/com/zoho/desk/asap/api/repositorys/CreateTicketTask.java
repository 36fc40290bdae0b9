/*
 * Creates a ticket through createTicket as a queued call that carries the body, the params and the
 * inherited orgId. The reply goes to a TicketCreatedCallbackAdapter built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class CreateTicketTask extends RepositoryTask {
    public final JsonObject ticketJson;
    /**
     * Separate from the callback of the same type handed to the base constructor.
     */
    public final ZDPortalCallback.CreateTicketCallback ticketCallback;

    public CreateTicketTask(final SecondaryAPIRepository apiRepository,
                            final HashMap<String, String> params,
                            final ZDPortalCallback.CreateTicketCallback callback,
                            final JsonObject ticketJson,
                            final ZDPortalCallback.CreateTicketCallback ticketCallback) {
        super(apiRepository, params, callback);
        this.ticketJson = ticketJson;
        this.ticketCallback = ticketCallback;
    }

    @Override
    public final void run() {
        // The error check has to come after the base run; a non-null error stops the task, and no
        // ticket request is sent.
        super.run();
        if (error != null) {
            return;
        }
        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.createTicket(ticketJson, params, orgId).enqueue(new TicketCreatedCallbackAdapter(this));
    }
}
