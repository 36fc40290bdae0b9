/*
 * Edits a reply to a community comment. It sends the JSON body along with the topic, comment and
 * reply ids through the shared network interface, after the base task's run step. The result is
 * routed through a TopicCommentUpdatedCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class EditCommentReplyTask extends RepositoryTask {

    public final JsonObject body;

    public final String topicId;

    public final String commentId;

    public final String replyId;

    public final ZDPortalCallback.CommunityUpdateCommentCallback updateCommentCallback;

    public EditCommentReplyTask(AsapRepository repository, HashMap<String, Object> params, ZDPortalCallback.CommunityUpdateCommentCallback callback, JsonObject body, String topicId, String commentId, String replyId, ZDPortalCallback.CommunityUpdateCommentCallback secondaryCallback) {
        super(repository, params, callback);
        this.body = body;
        this.topicId = topicId;
        this.commentId = commentId;
        this.replyId = replyId;
        // The secondary callback is kept for the response adapter; the first callback goes to the
        // superclass constructor.
        this.updateCommentCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // When error is set, the edit call is never enqueued.
        if (error != null) {
            return;
        }
        // The argument order is body, then topic id, comment id and reply id, then params and
        // orgId.
        DeskBaseAPIRepository.networkInterface.editCommunityCommentReply(body, topicId, commentId, replyId, params, orgId).enqueue(new TopicCommentUpdatedCallbackAdapter(this));
    }
}
