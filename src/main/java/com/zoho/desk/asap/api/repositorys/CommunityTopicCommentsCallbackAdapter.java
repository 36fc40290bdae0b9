/*
 * Forwards the result of a topic comments request to the owning task's commentsCallback, and
 * passes errors on as they arrive.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopicComments;

public final class CommunityTopicCommentsCallbackAdapter extends ApiResponseHandler {
    public final TopicCommentsTask owner;

    public CommunityTopicCommentsCallbackAdapter(final TopicCommentsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.commentsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // Only what getData returns reaches the callback, not the CommunityTopicComments wrapper
        // itself; a response of another type fails this cast.
        CommunityTopicComments commentsResponse = (CommunityTopicComments) response;
        owner.commentsCallback.onCommunityTopicCommentsDownloaded(commentsResponse.getData());
    }
}
