/*
 * Fetches topic comments through getTopicCommentsListByUser, sending topicId, params and orgId
 * once the base task's run has left no error. The response goes to a
 * CommunityTopicCommentsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TopicCommentsTask extends RepositoryTask {

    public final String topicId;
    public final ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback;

    public TopicCommentsTask(final AsapRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.CommunityTopicCommentsCallback callbackTaskRef, final String topicId, final ZDPortalCallback.CommunityTopicCommentsCallback commentsCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.topicId          = topicId;
        this.commentsCallback = commentsCallback;
    }

    @Override
    public final void run() {
        super.run();

        // An error from super.run() returns early: the request is not enqueued and nothing is
        // logged.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicCommentsListByUser(topicId, params, orgId).enqueue(new CommunityTopicCommentsCallbackAdapter(this));
    }
}
