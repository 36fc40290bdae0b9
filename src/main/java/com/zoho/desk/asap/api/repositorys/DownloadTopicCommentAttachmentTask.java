/*
 * After dispatch the task returns early on a recorded error, and otherwise requests one attachment
 * addressed by its topic id, comment id and attachment id.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

/**
 * Downloads one attachment from a topic comment. It reuses DownloadAttachmentHandler, so downloadCallback
 * receives the raw stream.
 */
public final class DownloadTopicCommentAttachmentTask extends RepositoryTask {

    public final String topicId;
    public final String commentId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

    public DownloadTopicCommentAttachmentTask(AsapRepository repository, HashMap<String, String> params, ZDPortalCallback.DownloadAttachmentCallback errorCallback, String topicId, String commentId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
        // errorCallback is only passed up to the base task; the download itself reports through
        // downloadCallback.
        super(repository, params, errorCallback);
        this.topicId = topicId;
        this.commentId = commentId;
        this.attachmentId = attachmentId;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public final void run() {
        // The base run() must come first, because an error recorded during dispatch has to stop
        // the request before it is enqueued.
        super.run();
        if (error != null){
            return;
        }
        // The handler receives downloadCallback directly, so a success yields the stream and a
        // failure reaches the same callback's onException.
        DeskBaseAPIRepository.networkInterface.downloadTopicCommentAttachment(topicId, commentId, attachmentId, params, orgId).enqueue(new DownloadAttachmentHandler(downloadCallback));
    }
}
