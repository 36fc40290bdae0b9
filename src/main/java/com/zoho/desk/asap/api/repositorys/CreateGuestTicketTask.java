/*
 * Creates a ticket through addGuestTicket as a queued network call and routes the reply to a
 * GuestTicketCreateHandler built from this task. The request carries only the ticket body and the
 * params, with no orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class CreateGuestTicketTask extends RepositoryTask {
    public final JsonObject ticketJson;
    /**
     * Kept apart from the callback of the same type passed to the base constructor.
     */
    public final ZDPortalCallback.CreateGuestTicketCallback guestTicketCallback;

    public CreateGuestTicketTask(final SecondaryAPIRepository apiRepository,
                                 final HashMap<String, String> params,
                                 final ZDPortalCallback.CreateGuestTicketCallback callback,
                                 final JsonObject ticketJson,
                                 final ZDPortalCallback.CreateGuestTicketCallback guestTicketCallback) {
        super(apiRepository, params, callback);
        this.ticketJson = ticketJson;
        this.guestTicketCallback = guestTicketCallback;
    }

    @Override
    public final void run() {
        // After the base run, a non-null error ends the task before the request is built.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.addGuestTicket(ticketJson, params).enqueue(new GuestTicketCreateHandler(this));
    }
}
