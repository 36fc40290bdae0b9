/*
 * Submits a ticket body through composeTicket as a queued call and routes the reply to a
 * GuestTicketCreateFallbackHandler built from this task. Unlike most tasks here, it sends no
 * orgId, only the body and the params.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class ComposeTicketTask extends RepositoryTask {
    public final JsonObject ticketJson;
    /**
     * Kept apart from the callback of the same type given to the base constructor.
     */
    public final ZDPortalCallback.CreateGuestTicketCallback guestTicketCallback;

    public ComposeTicketTask(final SecondaryAPIRepository apiRepository,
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
        // A non-null error after the base run ends the task before any request is built.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.composeTicket(ticketJson, params).enqueue(new GuestTicketCreateFallbackHandler(this));
    }
}
