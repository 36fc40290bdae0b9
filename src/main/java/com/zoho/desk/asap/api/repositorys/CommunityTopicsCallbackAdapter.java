/*
 * Bridges a topics-list API response to the owning request: errors go to
 * topicsCallback.onException, and a successful payload is cast to DeskTopicsList and passed to
 * onCommunityTopicsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

/**
 * Callback adapter for {@link MostDiscussedTopicsRequest}.
 *
 * <p>Relays {@link DeskTopicsList} results and errors to the request's callback.
 */
public final class CommunityTopicsCallbackAdapter extends ApiResponseHandler {

    public final MostDiscussedTopicsRequest owner;

    public CommunityTopicsCallbackAdapter(MostDiscussedTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.topicsCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a DeskTopicsList payload. Any other type throws ClassCastException
        // before the callback runs.
        DeskTopicsList topicsList = (DeskTopicsList) data;
        owner.topicsCallback.onCommunityTopicsDownloaded(topicsList);
    }
}
