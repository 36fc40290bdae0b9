/*
 * Downloads one attachment of a ticket thread, identified by ticket, thread and attachment ids,
 * through the shared network interface after the base task's run step.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DownloadThreadAttachmentTask extends RepositoryTask {

    public final String ticketId;

    public final String threadId;

    public final String attachmentId;

    public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

    public DownloadThreadAttachmentTask(SecondaryAPIRepository repository, HashMap<String, Object> params, ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback secondaryCallback) {
        super(repository, params, callback);
        this.ticketId = ticketId;
        this.threadId = threadId;
        this.attachmentId = attachmentId;
        // The secondary callback is the one that receives the download outcome below; the first
        // one goes only to the superclass.
        this.downloadCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A set error ends the task before any download request is made.
        if (error != null) {
            return;
        }
        // Unlike the tasks that pass themselves to an adapter, this one hands the secondary
        // download callback directly to DownloadAttachmentHandler.
        DeskBaseAPIRepository.networkInterface.downloadTicketThreadAttachment(ticketId, threadId, attachmentId, params, orgId).enqueue(new DownloadAttachmentHandler(downloadCallback));
    }
}
