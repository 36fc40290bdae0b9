/*
 * Fetches one attachment of a ticket comment, addressed by ticket id, comment id and attachment
 * id, once the base run leaves error null. Unlike the requests that hand their whole task to an
 * adapter, this one builds a DownloadAttachmentHandler from the download callback alone, so the
 * handler receives only that callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DownloadTicketCommentAttachmentRequest extends RepositoryTask {

    public final String ticketId;

    public final String commentId;

    public final String attachmentId;

    public final ZDPortalCallback.DownloadAttachmentCallback
            downloadCallback;

    public DownloadTicketCommentAttachmentRequest(
            SecondaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.DownloadAttachmentCallback callback,
            String ticketId, String commentId, String attachmentId,
            ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
        super(outerInstance, params, callback);
        this.ticketId = ticketId;

        this.commentId = commentId;

        this.attachmentId = attachmentId;

        this.downloadCallback = downloadCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String ticketId = this.ticketId;
        final String commentId = this.commentId;
        final String attachmentId = this.attachmentId;

        // This is downloadCallback, not the callback passed to the base constructor; only this
        // reference reaches the handler.
        final ZDPortalCallback.DownloadAttachmentCallback callback = downloadCallback;

        if (error != null) {
            return;
        }
        // The ids go in the order ticket, comment, attachment, followed by params and orgId.
        DeskBaseAPIRepository.networkInterface
                .downloadTicketCommentAttachment(ticketId, commentId, attachmentId, params, orgId)
                .enqueue(new DownloadAttachmentHandler(callback));
    }
}
