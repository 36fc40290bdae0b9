/*
 * Forwards the outcome of a community add-comment request to the owner's addCallback. Errors pass
 * through onException, and a successful result is cast to CommunityTopicComment for
 * onTopicCommentAdded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComment;

public final class CommentReplyAddedHandler extends ApiResponseHandler {
    public final CommunityAddCommentRequest owner;

    public CommentReplyAddedHandler(final CommunityAddCommentRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.addCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A non-null result of another type fails the cast with ClassCastException.
        this.owner.addCallback.onTopicCommentAdded((CommunityTopicComment) result);
    }
}
