/*
 * Task that casts a vote on a topic: after the base run() step and its error check, voteTopic is
 * queued for topicId, and its response goes to a VoteTopicCallbackAdapter wrapping this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class CommunityVoteTopicRequest extends RepositoryTask {

    public final String topicId;
    public final ZDPortalCallback.CommunityVoteTopicCallback voteCallback;

    public CommunityVoteTopicRequest(AsapRepository repository, HashMap params,
                              ZDPortalCallback.CommunityVoteTopicCallback callback, String topicId, ZDPortalCallback.CommunityVoteTopicCallback voteCallback) {
        super(repository, params, callback);
        this.topicId = topicId;
        this.voteCallback = voteCallback;
    }

    @Override
    public final void run() {
        super.run();
        if (error != null) {
            return;
        }
        // networkInterface is a static field of DeskBaseAPIRepository, so every task shares the
        // same instance.
        DeskBaseAPIRepository.networkInterface.voteTopic(topicId, params, orgId).enqueue(new VoteTopicCallbackAdapter(this));
    }
}
