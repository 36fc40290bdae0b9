/*
 * Forwards the result of a community topics request to the CommunityTopicsTask's topicsCallback,
 * passing the DeskTopicsList on success and the ZDPortalException on error.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class CommunityTopicsHandler extends ApiResponseHandler {

    public final CommunityTopicsTask handler;

    public CommunityTopicsHandler(CommunityTopicsTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(ZDPortalException error) {
        handler.topicsCallback.onException(error);
    }

    @Override
    public final void onSuccess(Object mapper) {
        // The cast is unchecked, so a mapper of another type throws ClassCastException before
        // topicsCallback runs.
        DeskTopicsList response = (DeskTopicsList) mapper;
        handler.topicsCallback.onCommunityTopicsDownloaded(response);
    }
}
