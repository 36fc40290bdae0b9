/*
 * Passes a topics response to the topicsCallback of a MostPopularTopicsTask, casting success data
 * to DeskTopicsList and forwarding errors unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class PopularTopicsHandler extends ApiResponseHandler {

    public final MostPopularTopicsTask listener;

    public PopularTopicsHandler(MostPopularTopicsTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object deskTopicsList) {
        // A response of another type fails the cast with ClassCastException before the callback
        // runs.
        listener.topicsCallback.onCommunityTopicsDownloaded((DeskTopicsList) deskTopicsList);
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.topicsCallback.onException(exception);
    }
}
