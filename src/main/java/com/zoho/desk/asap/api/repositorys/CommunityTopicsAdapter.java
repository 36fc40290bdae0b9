/*
 * Relays a CommunityTopicsSearchTask reply to that task's topicsCallback: failures become
 * onException with the ZDPortalException, and a parsed DeskTopicsList becomes
 * onCommunityTopicsDownloaded, both passed on exactly as received.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class CommunityTopicsAdapter extends ApiResponseHandler<DeskTopicsList> {

    public final CommunityTopicsSearchTask owner;

    public CommunityTopicsAdapter(CommunityTopicsSearchTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.topicsCallback.onException(exception);
    }

    @Override
    public final void onSuccess(DeskTopicsList response) {
        owner.topicsCallback.onCommunityTopicsDownloaded(response);
    }
}
