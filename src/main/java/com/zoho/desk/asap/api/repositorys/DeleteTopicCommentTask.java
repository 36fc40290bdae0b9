/*
 * Deletes either a community topic comment or one reply under it as a queued network call, and
 * sends the result to a CommentDeleteHandler built from this task. Both requests send the topic
 * id, the comment id, the params and the inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import android.text.TextUtils;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class DeleteTopicCommentTask extends RepositoryTask {
    public final ZDPortalCallback.CommentDeleteCallback deleteCallback;
    /**
     * Null and the empty string count the same here, because TextUtils.isEmpty treats both as no
     * reply.
     */
    public final String replyId;
    public final String topicId;
    public final String commentId;

    public DeleteTopicCommentTask(final AsapRepository asapRepository, final HashMap<String, String> params,
                                  final ZDPortalCallback.CommentDeleteCallback callback,
                                  final ZDPortalCallback.CommentDeleteCallback deleteCallback,
                                  final String replyId, final String topicId, final String commentId) {
        super(asapRepository, params, callback);
        this.deleteCallback = deleteCallback;
        this.replyId = replyId;
        this.topicId = topicId;
        this.commentId = commentId;
    }

    @Override
    public final void run() {
        // A non-null error after the base run ends the task before any delete is queued.
        super.run();
        if (error != null) {
            return;
        }

        // The handler is built before the choice of request, so both delete paths report through
        // the same handler.
        CommentDeleteHandler callback = new CommentDeleteHandler(this);
        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        // Without a reply id the comment itself is deleted, otherwise the reply
        (TextUtils.isEmpty(replyId)
                ? zohoDeskNetworkInterface.deleteTopicComment(topicId, commentId, params, orgId)
                : zohoDeskNetworkInterface.deleteTopicCommentReply(topicId, commentId, replyId, params, orgId)).enqueue(callback);
    }
}
