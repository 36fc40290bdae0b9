/*
 * Runs the base task and, only if that leaves error null, calls getTopicsListByUser with the user
 * id, params and orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

/**
 * Task that lists the community topics of one user and routes the reply through
 * UserTopicsCallbackAdapter.
 */
public final class UserTopicsListRequest extends RepositoryTask {

    /**
     * Sent as its own argument ahead of params; run does no check on it, so a null id is passed on
     * unchanged.
     */
    public final String userId;

    /**
     * Held next to the callback given to the base constructor; the adapter is handed this whole
     * task.
     */
    public final ZDPortalCallback.CommunityTopicsCallback
            topicsCallback;

    public UserTopicsListRequest(
            AsapRepository outerInstance, HashMap params,
            ZDPortalCallback.CommunityTopicsCallback callback, String userId,
            ZDPortalCallback.CommunityTopicsCallback topicsCallback) {
        super(outerInstance, params, callback);
        this.userId = userId;

        this.topicsCallback = topicsCallback;
    }

    @Override
    public final void run() {

        super.run();

        // Make copies of final-declared variables
        final String userId = this.userId;

        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface
                .getTopicsListByUser(userId, params, orgId)
                .enqueue(new UserTopicsCallbackAdapter(UserTopicsListRequest.this));
    }
}
