/*
 * Task that follows or unfollows a community topic: the follow flag picks followTopic or
 * unFollowTopic, and either call is queued with a FollowSuccessHandler, so both directions share
 * one result path.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityFollowRequest extends RepositoryTask {

    /**
     * true sends followTopic and false sends unFollowTopic; the choice is fixed at construction.
     */
    public final boolean follow;
    public final String topicId;
    public final ZDPortalCallback.CommunityFollowCallback followCallback;

    public CommunityFollowRequest(AsapRepository repository, HashMap params,
                           ZDPortalCallback.CommunityFollowCallback callback, boolean follow, String topicId, ZDPortalCallback.CommunityFollowCallback followCallback) {
        super(repository, params, callback);
        this.follow = follow;
        this.topicId = topicId;
        this.followCallback = followCallback;
    }

    @Override
    public final void run() {
        super.run();
        // Nothing is queued when error is set after the base step.
        if (error != null) {
            return;
        }
        (follow ?
                DeskBaseAPIRepository.networkInterface.followTopic(topicId, params, orgId) :
                DeskBaseAPIRepository.networkInterface.unFollowTopic(topicId, params, orgId))
                .enqueue(new FollowSuccessHandler(this));
    }


}
