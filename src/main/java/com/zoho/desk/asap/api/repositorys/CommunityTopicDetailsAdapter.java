/*
 * Adapts the reply of a topic details task to its callback, sending failures to onException and a
 * success, cast to CommunityTopic, to onCommunityTopicDetailsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.CommunityTopic;

public final class CommunityTopicDetailsAdapter extends ApiResponseHandler {

    public final TopicDetailsTask holder;

    public CommunityTopicDetailsAdapter(TopicDetailsTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(ZDPortalException errorResponse) {
        holder.callback.onException(errorResponse);
    }

    @Override
    public final void onSuccess(Object successResponse) {
        // A reply of any other type throws ClassCastException here, so the callback is skipped;
        // null passes through unchanged.
        CommunityTopic response = (CommunityTopic) successResponse;
        holder.callback.onCommunityTopicDetailsDownloaded(response);
    }
}
