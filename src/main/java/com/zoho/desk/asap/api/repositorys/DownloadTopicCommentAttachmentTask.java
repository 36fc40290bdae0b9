package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

/**
 * Downloads one attachment from a topic comment. It reuses DownloadAttachmentHandler, so callback5
 * receives the raw stream.
 */
public final class DownloadTopicCommentAttachmentTask extends RepositoryTask {

    public final String topicId;
    public final String commentId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback callback5;

    public DownloadTopicCommentAttachmentTask(AsapRepository repository, HashMap<String, String> params, ZDPortalCallback.DownloadAttachmentCallback errorCallback, String topicId, String commentId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback callback5) {
        super(repository, params, errorCallback);
        this.topicId = topicId;
        this.commentId = commentId;
        this.attachmentId = attachmentId;
        this.callback5 = callback5;
    }

    @Override
    public final void run() {
        // The attachment is only downloaded when the base run() set no error.
        super.run();
        if (error != null){
            return;
        }
        // The path needs all three ids in this order: topic, comment, attachment.
        DeskBaseAPIRepository.networkInterface.downloadTopicCommentAttachment(topicId, commentId, attachmentId, params, orgId).enqueue(new DownloadAttachmentHandler(callback5));
    }
}
