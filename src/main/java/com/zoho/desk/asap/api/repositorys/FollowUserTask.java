/*
 * Sends a follow or an unfollow request for one user as a queued call that passes the user id, the
 * params and the inherited orgId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;

import java.util.HashMap;

/**
 * Follows or unfollows one user depending on isFollow, and both requests report through
 * FollowSuccessHandler.
 */
public final class FollowUserTask extends RepositoryTask {
    /**
     * True selects followUser and false selects unFollowUser; the flag picks only the request, not
     * the handler.
     */
    public final boolean isFollow;
    public final String userId;
    public final ZDPortalCallback.CommunityFollowCallback followCallback;

    public FollowUserTask(final PortalRepository portalRepository,
                          final HashMap<String, String> params,
                          final ZDPortalCallback.CommunityFollowCallback callback,
                          final boolean isFollow,
                          final String userId,
                          final ZDPortalCallback.CommunityFollowCallback followCallback) {
        super(portalRepository, params, callback);
        this.isFollow = isFollow;
        this.userId = userId;
        this.followCallback = followCallback;
    }

    @Override
    public final void run() {
        // After the base run, a non-null error ends the task before either request is queued.
        super.run();
        if (error != null) {
            return;
        }

        // Whichever call is chosen, its reply goes to one FollowUserHandler built from this task.
        ZohoDeskNetworkInterface zohoDeskNetworkInterface = DeskBaseAPIRepository.networkInterface;
        (!isFollow
                ? zohoDeskNetworkInterface.unFollowUser(userId, params, orgId)
                : zohoDeskNetworkInterface.followUser(userId, params, orgId)).enqueue(new FollowUserHandler(this));
    }
}
