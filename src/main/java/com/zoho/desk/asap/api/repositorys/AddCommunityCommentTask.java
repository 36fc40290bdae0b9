/*
 * Posts a comment on a community topic. The JSON comment body and topic id are captured at
 * construction, and run() sends them with params and orgId once the base task's run has finished
 * without error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class AddCommunityCommentTask extends RepositoryTask {

    public final JsonObject comment;
    public final String topicId;
    public final ZDPortalCallback.CommunityAddCommentCallback addCommentCallback;

    public AddCommunityCommentTask(final AsapRepository repositoryRef, final HashMap mParams, final ZDPortalCallback.CommunityAddCommentCallback callbackTaskRef, final JsonObject comment, final String topicId, final ZDPortalCallback.CommunityAddCommentCallback addCommentCallback) {
        super(repositoryRef, mParams, callbackTaskRef);

        this.comment = comment;
        this.topicId = topicId;
        this.addCommentCallback = addCommentCallback;
    }

    @Override
    public final void run() {
        super.run();

        // A non-null error left by super.run() ends the task silently: nothing is logged and no
        // request is enqueued.
        if(error != null){
            return;
        }

        // The response is routed to a TopicCommentAddedHandler, which is given this task.
        DeskBaseAPIRepository.networkInterface.addCommunityComment(comment, topicId, params, orgId).enqueue(new TopicCommentAddedHandler(this));
    }
}
