/*
 * Fetches one community user's details by userId through the shared network interface after the
 * base task's run step. The response is routed through a UserDownloadedCallbackAdapter built on
 * this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class GetUserDetailsTask extends RepositoryTask {

    public final String userId;

    public final ZDPortalCallback.CommunityUserCallback userCallback;

    public GetUserDetailsTask(PortalRepository repository, HashMap params, ZDPortalCallback.CommunityUserCallback callback, String userId, ZDPortalCallback.CommunityUserCallback secondaryCallback) {
        super(repository, params, callback);
        this.userId = userId;
        this.userCallback = secondaryCallback;
    }

    @Override
    public void run() {
        super.run();
        // A non-null error returns early, so the user lookup is never enqueued.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getUserDetails(userId, params, orgId).enqueue(new UserDownloadedCallbackAdapter(this));
    }
}
