/*
 * Passes a TopContributorsTask reply to that task's usersCallback: a ZDPortalException goes to
 * onException, and a parsed ASAPUsersList goes to onUsersDownloaded unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPUsersList;

public final class UsersListAdapter extends ApiResponseHandler<ASAPUsersList> {

    public final TopContributorsTask owner;

    public UsersListAdapter(TopContributorsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ZDPortalException exception) {
        owner.usersCallback.onException(exception);
    }

    @Override
    public final void onSuccess(ASAPUsersList response) {
        owner.usersCallback.onUsersDownloaded(response);
    }
}
