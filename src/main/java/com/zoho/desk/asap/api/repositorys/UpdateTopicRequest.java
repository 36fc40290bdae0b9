/*
 * Sends an update for one community topic once the base run leaves error null. It passes the topic
 * id and a JSON object of new details along with params and orgId. The reply goes to a
 * CommunityTopicCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class UpdateTopicRequest extends RepositoryTask {

    public final String topicId;

    /**
     * Sent as the request's details argument exactly as given; this class neither checks nor
     * changes its content.
     */
    public final JsonObject topicDetails;

    public final ZDPortalCallback.CommunityUpdateTopicCallback
            updateTopicCallback;

    public UpdateTopicRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.CommunityUpdateTopicCallback callback,
            String topicId, JsonObject topicDetails,
            ZDPortalCallback.CommunityUpdateTopicCallback updateTopicCallback) {
        super(outerInstance, params, callback);
        this.topicId = topicId;

        this.topicDetails = topicDetails;

        this.updateTopicCallback = updateTopicCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String topicId = this.topicId;
        final JsonObject topicDetails = this.topicDetails;

        if (error != null) {
            return;
        }
        // The argument order is topic id, details, params, then orgId.
        DeskBaseAPIRepository.networkInterface
                .updateTopic(topicId, topicDetails, params, orgId)
                .enqueue(new CommunityTopicCallbackAdapter(UpdateTopicRequest.this));
    }
}
