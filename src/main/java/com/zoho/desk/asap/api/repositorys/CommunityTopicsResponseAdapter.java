/*
 * Hands the topics result of a FollowedTopicsTask to its topicsCallback: an error goes to
 * onException and a success goes to onCommunityTopicsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class CommunityTopicsResponseAdapter extends ApiResponseHandler {
    public final FollowedTopicsTask owner;

    public CommunityTopicsResponseAdapter(final FollowedTopicsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.topicsCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The cast has no check, so a response of another type throws ClassCastException instead
        // of reaching onException.
        DeskTopicsList deskTopicsList = (DeskTopicsList) response;
        owner.topicsCallback.onCommunityTopicsDownloaded(deskTopicsList);
    }
}
