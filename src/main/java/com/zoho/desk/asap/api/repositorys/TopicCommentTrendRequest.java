/*
 * Task that fetches the comment trend of one topic through getTopicCommentTrend after the base
 * run() step leaves no error, and routes the response to a TopicCommentTrendHandler built on this
 * task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class TopicCommentTrendRequest extends RepositoryTask {

    public final String topicId;
    public final ZDPortalCallback.TopicCommentTrendCallback trendCallback;

    public TopicCommentTrendRequest(AsapRepository repository, HashMap params,
                                 ZDPortalCallback.TopicCommentTrendCallback callback, String topicId, ZDPortalCallback.TopicCommentTrendCallback trendCallback) {
        super(repository, params, callback);
        this.topicId = topicId;
        this.trendCallback = trendCallback;
    }

    @Override
    public final void run() {
        super.run();
        // Checking error after super.run() lets a failure recorded before or during that step stop
        // the request.
        if (error != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTopicCommentTrend(topicId, params, orgId).enqueue(new TopicCommentTrendHandler( this));
    }

}
