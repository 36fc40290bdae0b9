/*
 * Fetches the details of one community topic. run() lets the base task finish and stops if it left
 * an error. Otherwise it enqueues getTopicDetails for topicId with params and orgId, and routes
 * the response to a CommunityTopicDetailsCallbackAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityTopicDetailsTask extends RepositoryTask {

    public final String topicId;
    public final ZDPortalCallback.CommunityTopicDetailsCallback topicCallback;

    public CommunityTopicDetailsTask(final AsapRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.CommunityTopicDetailsCallback callbackTaskRef, final String topicId, final ZDPortalCallback.CommunityTopicDetailsCallback topicCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.topicId      = topicId;
        this.topicCallback = topicCallback;
    }

    @Override
    public final void run() {
        super.run();

        // An error from super.run() ends the task with no log and no request.
        if(error != null){
            return;
        }

        DeskBaseAPIRepository.networkInterface.getTopicDetails(topicId, params, orgId).enqueue(new CommunityTopicDetailsCallbackAdapter(this));
    }
}
