/*
 * Delivers a community topics response for a DraftListTask to that task's topicsCallback, and
 * passes errors on as they are.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class CommunityTopicsDataAdapter extends ApiResponseHandler {
    public final DraftListTask owner;

    public CommunityTopicsDataAdapter(final DraftListTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.topicsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The response must be a DeskTopicsList, and the whole list object, not its items, goes to
        // onCommunityTopicsDownloaded.
        DeskTopicsList deskTopicsList = (DeskTopicsList) response;
        owner.topicsCallback.onCommunityTopicsDownloaded(deskTopicsList);
    }
}
