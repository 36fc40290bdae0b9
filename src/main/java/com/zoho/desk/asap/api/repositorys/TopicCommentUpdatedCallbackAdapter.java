/*
 * Serves two kinds of edit task through one handler. Each constructor copies the owner's
 * updateCommentCallback, so the adapter keeps no reference to the task itself.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComment;

/**
 * Hands an updated topic comment or reply, cast to CommunityTopicComment, on to the owning task's
 * updateCommentCallback.
 */
public final class TopicCommentUpdatedCallbackAdapter extends ApiResponseHandler {
    /**
     * Captured once when the adapter is built, so both owner types lead to the same handling
     * below.
     */
    public final ZDPortalCallback.CommunityUpdateCommentCallback updateCommentCallback;

    public TopicCommentUpdatedCallbackAdapter(final EditCommunityCommentTask owner) {
        this.updateCommentCallback = owner.updateCommentCallback;
    }

    public TopicCommentUpdatedCallbackAdapter(final EditCommentReplyTask owner) {
        this.updateCommentCallback = owner.updateCommentCallback;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        updateCommentCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // A response that is not a CommunityTopicComment throws ClassCastException before the
        // callback runs.
        CommunityTopicComment comment = (CommunityTopicComment) response;
        updateCommentCallback.onTopicCommentUpdated(comment);
    }
}
