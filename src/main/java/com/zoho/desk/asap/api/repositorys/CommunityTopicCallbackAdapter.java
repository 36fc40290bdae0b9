package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopic;

/**
 * Callback adapter for {@link UpdateTopicRequest}.
 *
 * <p>Relays the updated {@link CommunityTopic} and errors to the request's callback.
 */
public final class CommunityTopicCallbackAdapter extends ApiResponseHandler {

    /**
     * The request whose topicCallback receives either the updated topic or the exception.
     */
    public final UpdateTopicRequest owner;

    public CommunityTopicCallbackAdapter(UpdateTopicRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.updateTopicCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the parsed response is a CommunityTopic; any other type throws
        // ClassCastException.
        CommunityTopic topic = (CommunityTopic) data;
        owner.updateTopicCallback.onTopicUpdated(topic);
    }
}
