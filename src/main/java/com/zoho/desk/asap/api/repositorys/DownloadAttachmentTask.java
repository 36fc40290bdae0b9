/*
 * Downloads one ticket attachment: after the base run builds params and checks the network,
 * downloadTicketAttachment is enqueued with ticketId, attachmentId, params and orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DownloadAttachmentTask extends RepositoryTask{

    public final ZDPortalCallback.DownloadAttachmentCallback callback;
    public final String ticketId;
    public final String attachmentId;


    public DownloadAttachmentTask(SecondaryAPIRepository repository, HashMap extraParams, ZDPortalCallback.DownloadAttachmentCallback caller, String ticketId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback downloadAttachmentCallback) {
        super(repository, extraParams, caller);
        this.ticketId = ticketId;
        this.attachmentId = attachmentId;
        this.callback = downloadAttachmentCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        // Unlike tasks that pass this, the handler gets only the download callback, so the reply
        // never reaches this task's other fields.
        DeskBaseAPIRepository.networkInterface.downloadTicketAttachment(ticketId, attachmentId, params, orgId).enqueue(new DownloadAttachmentHandler(callback));
    }

}
