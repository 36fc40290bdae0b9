package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComment;

/**
 * Hands an updated topic comment, cast to CommunityTopicComment, on to the owning task's
 * commentUpdateCallback.
 */
public final class TopicCommentUpdatedCallbackAdapter extends ApiResponseHandler {
    public final EditCommunityCommentTask owner;

    public TopicCommentUpdatedCallbackAdapter(final EditCommunityCommentTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.updateCommentCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        CommunityTopicComment comment = (CommunityTopicComment) response;
        owner.updateCommentCallback.onTopicCommentUpdated(comment);
    }
}
