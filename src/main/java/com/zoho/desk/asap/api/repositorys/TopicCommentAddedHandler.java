/*
 * Forwards the reply of a comment added to a community topic to the AddCommunityCommentTask's
 * addCommentCallback, passing the CommunityTopicComment on success and the ZDPortalException on
 * error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComment;

public final class TopicCommentAddedHandler extends ApiResponseHandler {

    public final AddCommunityCommentTask handler;

    public TopicCommentAddedHandler(AddCommunityCommentTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.addCommentCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException before
        // addCommentCallback runs.
        CommunityTopicComment comment = (CommunityTopicComment) mapper;
        handler.addCommentCallback.onTopicCommentAdded(comment);
    }
}
