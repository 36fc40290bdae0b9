/*
 * Passes a TopicParticipantsTask reply to that task's participantsCallback; like the contributors
 * adapter it takes an ASAPUsersList, sending failures to onException and results to
 * onUsersDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPUsersList;

public final class UsersListCallbackAdapter extends ApiResponseHandler<ASAPUsersList> {

    public final TopicParticipantsTask owner;

    public UsersListCallbackAdapter(TopicParticipantsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.participantsCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ASAPUsersList response) {
        owner.participantsCallback.onUsersDownloaded(response);
    }
}
