/*
 * Fetches one attachment of a community topic by topic id and attachment id, once the base run
 * leaves error null. The reply is enqueued into a DownloadAttachmentHandler that is given only the
 * download callback, not this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DownloadTopicAttachmentRequest extends RepositoryTask {

    public final String topicId;

    public final String attachmentId;

    public final ZDPortalCallback.DownloadAttachmentCallback
            downloadCallback;

    public DownloadTopicAttachmentRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.DownloadAttachmentCallback callback,
            String topicId, String attachmentId,
            ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
        super(outerInstance, params, callback);
        this.topicId = topicId;

        this.attachmentId = attachmentId;

        this.downloadCallback = downloadCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String topicId = this.topicId;
        final String attachmentId = this.attachmentId;

        // This is downloadCallback, not the callback handed to the base constructor; the handler
        // receives only this one, so only it can be told of the download.
        final ZDPortalCallback.DownloadAttachmentCallback callback = downloadCallback;

        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .downloadTopicAttachment(topicId, attachmentId, params, orgId)
                .enqueue(new DownloadAttachmentHandler(callback));
    }
}
