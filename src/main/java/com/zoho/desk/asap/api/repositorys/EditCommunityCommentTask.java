/*
 * Sends an edited comment body for one comment in one community topic as a queued network call,
 * and routes the reply to a CommunityTopicCommentHandler built from this task. The request carries
 * the body, the comment id, the topic id, the params and the inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

public final class EditCommunityCommentTask extends RepositoryTask {

    public final JsonObject commentJson;
    public final String commentId;
    public final String topicId;
    /**
     * Separate from the callback of the same type passed to the base constructor.
     */
    public final ZDPortalCallback.CommunityUpdateCommentCallback updateCommentCallback;

    public EditCommunityCommentTask(final AsapRepository asapRepository,
                                    final HashMap<String, String> params,
                                    final ZDPortalCallback.CommunityUpdateCommentCallback callback,
                                    final JsonObject commentJson, final String commentId,
                                    final String topicId,
                                    final ZDPortalCallback.CommunityUpdateCommentCallback updateCommentCallback) {
        super(asapRepository, params, callback);
        this.commentJson = commentJson;
        this.commentId = commentId;
        this.topicId = topicId;
        this.updateCommentCallback = updateCommentCallback;
    }

    @Override
    public final void run() {
        // The error check follows the base run; a non-null error stops the task, so no edit is
        // sent.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.editCommunityComment(commentJson, commentId, topicId, params, orgId).enqueue(new CommunityTopicCommentHandler(this));
    }
}
