/*
 * Task that edits an existing ticket comment: after the base run() step and its error check, it
 * sends commentBody for ticketId and commentId through updateTicketComment, with the publish flag
 * as the last argument, and hands the response to a TicketCommentCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketCommentUpdateRequest extends RepositoryTask {

    public final JsonObject commentBody;
    public final String ticketId;
    public final String commentId;
    public final boolean publish;
    public final ZDPortalCallback.TicketCommentCallback updateCallback;

    public TicketCommentUpdateRequest(SecondaryAPIRepository repository, HashMap params,
                                 ZDPortalCallback.TicketCommentCallback callback, JsonObject commentBody, String ticketId, String commentId, boolean publish, ZDPortalCallback.TicketCommentCallback updateCallback) {
        super(repository, params, callback);
        this.commentBody = commentBody;
        this.ticketId = ticketId;
        this.commentId = commentId;
        this.publish = publish;
        this.updateCallback = updateCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        // The argument order differs from the constructor: the body comes first, and orgId sits
        // before publish.
        DeskBaseAPIRepository.networkInterface.updateTicketComment(commentBody,ticketId,commentId,params,orgId,publish).enqueue(new TicketCommentCallbackAdapter(this));
    }


}
