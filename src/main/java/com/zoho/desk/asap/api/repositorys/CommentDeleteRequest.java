/*
 * Task that deletes one ticket comment: run() first lets the base RepositoryTask do its step,
 * then, if no error was recorded, queues deleteTicketComment on the shared network interface with
 * a CommentDeletedHandler that receives the outcome.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommentDeleteRequest extends RepositoryTask {

    public final String ticketId;
    public final String commentId;
    public final ZDPortalCallback.CommentDeleteCallback deleteCallback;

    public CommentDeleteRequest(SecondaryAPIRepository repository, HashMap params,
                                 ZDPortalCallback.CommentDeleteCallback callback, String ticketId, String commentId, ZDPortalCallback.CommentDeleteCallback deleteCallback) {
        super(repository, params, callback);
        this.ticketId = ticketId;
        this.commentId = commentId;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public final void run() {
        super.run();
        // A non-null error after super.run() stops here, so no request is sent.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.deleteTicketComment(ticketId,commentId,params,orgId).enqueue(new CommentDeletedHandler(this));

    }

}
