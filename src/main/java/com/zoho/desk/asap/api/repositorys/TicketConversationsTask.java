/*
 * Fetches the conversations of a ticket. After the base task's run leaves no error,
 * getTicketConversations is enqueued with ticketId, params, orgId and the includeThreads flag. A
 * ConversationCallbackAdapter built on this task handles the response.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketConversationsTask extends RepositoryTask {
    /**
     * Passed as the last argument of getTicketConversations, after orgId.
     */
    public final boolean includeThreads;
    public final String ticketId;
    public final ZDPortalCallback.TicketConversationCallback conversationsCallback;

    public TicketConversationsTask(final SecondaryAPIRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.TicketConversationCallback callbackTaskRef, final String ticketId, final boolean includeThreads, final ZDPortalCallback.TicketConversationCallback conversationsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.ticketId            = ticketId;
        this.includeThreads       = includeThreads;
        this.conversationsCallback = conversationsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // An error from super.run() stops the task before any request, without logging.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTicketConversations(ticketId, params, orgId, includeThreads).enqueue(new ConversationCallbackAdapter(this));
    }
}
