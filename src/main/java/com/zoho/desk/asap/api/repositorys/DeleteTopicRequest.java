/*
 * Deletes a community topic by its id through the shared network interface, after the base task's
 * run step. The result is routed through a TopicDeletedCallbackAdapter built on this request.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DeleteTopicRequest extends RepositoryTask {

    public final String topicId;
    public final ZDPortalCallback.CommunityDeleteTopicCallback deleteTopicCallback;

    public DeleteTopicRequest(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityDeleteTopicCallback callback, String topicId, ZDPortalCallback.CommunityDeleteTopicCallback secondaryCallback) {
        super(repository, params, callback);
        this.topicId = topicId;
        // Only the secondary callback is stored here; the first callback goes to the superclass
        // constructor.
        this.deleteTopicCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // When error is already set, the method returns before the delete call is enqueued.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.deleteTopic(topicId, params, orgId).enqueue(new TopicDeletedCallbackAdapter(this));
    }
}
