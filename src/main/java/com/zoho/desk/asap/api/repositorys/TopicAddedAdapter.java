/*
 * Adapts the reply of an add-topic task to its callback, sending failures to onException and a
 * success, cast to CommunityTopic, to onTopicAdded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopic;

public final class TopicAddedAdapter extends ApiResponseHandler {

    public final AddTopicTask holder;

    public TopicAddedAdapter(AddTopicTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of another type throws ClassCastException here, so onTopicAdded is not called.
        CommunityTopic response = (CommunityTopic) successResponse;
        holder.callback.onTopicAdded(response);
    }
}
