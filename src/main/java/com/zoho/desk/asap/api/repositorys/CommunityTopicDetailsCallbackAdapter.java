/*
 * Passes the outcome of a topic details request to the owning task's topicCallback, unchanged on
 * error and as a CommunityTopic on success.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopic;

public final class CommunityTopicDetailsCallbackAdapter extends ApiResponseHandler {
    public final CommunityTopicDetailsTask owner;

    public CommunityTopicDetailsCallbackAdapter(final CommunityTopicDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.topicCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // A response that is not a CommunityTopic throws ClassCastException before the callback is
        // reached.
        CommunityTopic topic = (CommunityTopic) response;
        owner.topicCallback.onCommunityTopicDetailsDownloaded(topic);
    }
}
