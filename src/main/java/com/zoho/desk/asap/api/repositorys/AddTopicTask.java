/*
 * Sends a new community topic: run lets the base task build params and check the network, then
 * enqueues addNewTopic with topicPayload, params and orgId, and a TopicAddedAdapter bound to this
 * task handles the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class AddTopicTask extends RepositoryTask{

    /**
     * Separate from the base callback field, which gets caller and any no-network error.
     */
    public final ZDPortalCallback.CommunityAddTopicCallback callback;
    public final  JsonObject topicPayload;


    public AddTopicTask(AsapRepository repository, HashMap extraParams,ZDPortalCallback.CommunityAddTopicCallback caller, JsonObject topicPayload, ZDPortalCallback.CommunityAddTopicCallback communityAddTopicCallback) {
        super(repository, extraParams, caller);
        this.callback = communityAddTopicCallback;
        this.topicPayload = topicPayload;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.addNewTopic(topicPayload, params, orgId).enqueue(new TopicAddedAdapter(this));
    }

}
