/*
 * Loads one community topic; the request carries only params and orgId, so any topic selector
 * travels in params, built by the base run. A CommunityTopicDetailsAdapter bound to this task
 * receives the reply.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TopicDetailsTask extends RepositoryTask{

    public final ZDPortalCallback.CommunityTopicDetailsCallback callback;


    public TopicDetailsTask(AsapRepository repository, HashMap extraParams,ZDPortalCallback.CommunityTopicDetailsCallback caller, ZDPortalCallback.CommunityTopicDetailsCallback topicDetailsCallback) {
        super(repository, extraParams, caller);
        this.callback = topicDetailsCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) return;
        DeskBaseAPIRepository.networkInterface.getTopicByPermaLink(params, orgId).enqueue(new CommunityTopicDetailsAdapter(this));
    }

}
