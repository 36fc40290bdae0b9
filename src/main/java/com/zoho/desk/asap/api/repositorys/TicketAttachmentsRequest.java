/*
 * Lists the attachments of one ticket once the base run leaves error null. It sends the ticket id
 * with params and orgId and enqueues the reply into an AttachmentsCallbackAdapter built on this
 * task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TicketAttachmentsRequest extends RepositoryTask {

    public final String ticketId;

    /**
     * Kept beside the callback given to the base constructor; the adapter receives the whole task
     * rather than either callback.
     */
    public final ZDPortalCallback.AttachmentsCallback
            attachmentsCallback;

    public TicketAttachmentsRequest(
            SecondaryAPIRepository outerInstance, HashMap params,
            ZDPortalCallback.AttachmentsCallback callback, String ticketId,
            ZDPortalCallback.AttachmentsCallback attachmentsCallback) {
        super(outerInstance, params, callback);
        this.ticketId = ticketId;

        this.attachmentsCallback = attachmentsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String ticketId = this.ticketId;

        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getTicketAttachments(ticketId, params, orgId)
                .enqueue(new AttachmentsCallbackAdapter(TicketAttachmentsRequest.this));
    }
}
