/*
 * Delivers the outcome of a community comment edit to the updateCommentCallback of an
 * EditCommunityCommentTask, casting success data to CommunityTopicComment.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComment;

public final class CommunityTopicCommentHandler extends ApiResponseHandler {

    public final EditCommunityCommentTask listener;

    public CommunityTopicCommentHandler(EditCommunityCommentTask listener) {
        this.listener = listener;
    }


    @Override
    public final void onSuccess(Object communityTopicComment) {
        // Data of any other type throws ClassCastException here instead of reaching the callback.
        listener.updateCommentCallback.onTopicCommentUpdated((CommunityTopicComment) communityTopicComment);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.updateCommentCallback.onException(exception);
    }
}
