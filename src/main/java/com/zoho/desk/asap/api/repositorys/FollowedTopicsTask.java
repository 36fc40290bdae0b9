/*
 * Fetches the topics the user follows through the shared network interface after the base task's
 * run step, and routes the response through a CommunityTopicsResponseAdapter built on this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class FollowedTopicsTask extends RepositoryTask {

    public final ZDPortalCallback.CommunityTopicsCallback topicsCallback;

    public FollowedTopicsTask(AsapRepository repository, HashMap params, ZDPortalCallback.CommunityTopicsCallback callback, ZDPortalCallback.CommunityTopicsCallback secondaryCallback) {
        super(repository, params, callback);
        this.topicsCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A non-null error ends the task without a network call.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.myFollowedTopics(params, orgId).enqueue(new CommunityTopicsResponseAdapter(this));
    }
}
