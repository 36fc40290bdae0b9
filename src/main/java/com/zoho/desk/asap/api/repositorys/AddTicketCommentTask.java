/*
 * Posts a comment to one ticket as a queued network call. The constructor stores the comment body,
 * the ticket id, the visibility flag and a second comment callback beside the callback given to
 * the base task. run lets the base task run first and stops if it left an error. Otherwise it
 * enqueues addTicketComment and hands the reply to a TicketCommentHandler built from this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class AddTicketCommentTask extends RepositoryTask {
    public final JsonObject commentJson;
    public final String ticketId;
    /**
     * Sent unchanged as the request's visibility argument, and both values go through the same
     * addTicketComment call.
     */
    public final boolean isPublic;
    public final ZDPortalCallback.TicketCommentCallback commentCallback;

    public AddTicketCommentTask(final SecondaryAPIRepository apiRepository,
                                final HashMap<String, String> params,
                                final ZDPortalCallback.TicketCommentCallback callback,
                                final JsonObject commentJson,
                                final String ticketId,
                                final boolean isPublic,
                                final ZDPortalCallback.TicketCommentCallback commentCallback) {
        super(apiRepository, params, callback);
        this.commentJson = commentJson;
        this.ticketId = ticketId;
        this.isPublic = isPublic;
        this.commentCallback = commentCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.addTicketComment(commentJson, ticketId, params, orgId, isPublic).enqueue(new TicketCommentHandler(this));
    }
}
