/*
 * Routes the result of a TopicCommentTrendRequest to its trendCallback. Errors go to onException,
 * and a success result is cast to CommunityTrendsList for onTopicCommentTrendDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTrendsList;

public final class TopicCommentTrendHandler extends ApiResponseHandler {
    public final TopicCommentTrendRequest owner;

    public TopicCommentTrendHandler(final TopicCommentTrendRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.trendCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // Any result type other than CommunityTrendsList causes a ClassCastException here.
        this.owner.trendCallback.onTopicCommentTrendDownloaded((CommunityTrendsList) result);
    }
}
