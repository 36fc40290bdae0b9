/*
 * Loads the comments of one community topic as a single queued network call that carries the topic
 * id, the params and the inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

/**
 * Fetches the comments of one community topic and hands the result to commentsCallback through
 * TopicCommentListCallbackAdapter.
 */
public final class CommunityTopicCommentsTask extends RepositoryTask {
    public final String topicId;
    /**
     * Kept apart from the callback given to the base constructor, although both have the same
     * type.
     */
    public final ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback;

    public CommunityTopicCommentsTask(final AsapRepository asapRepository, final HashMap<String, String> params,
                                    final ZDPortalCallback.CommunityTopicCommentsCallback callback,
                                    final String topicId,
                                    final ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback) {
        super(asapRepository, params, callback);
        this.topicId = topicId;
        this.commentsCallback = commentsCallback;
    }

    @Override
    public final void run() {
        // The base run goes first and error is read only after it, so a set error ends the task
        // before any request is built.
        super.run();
        if (error != null) {
            return;
        }

        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        zohoDeskNetworkInterface.getTopicComments(topicId, params, orgId).enqueue(new TopicCommentListCallbackAdapter(this));
    }
}
