/*
 * Delivers a MyFollowedUsersRequest response to its usersCallback. Errors go to onException
 * unchanged, and a successful result is cast to ASAPUsersList for onUsersDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPUsersList;

public final class UsersListHandler extends ApiResponseHandler {
    public final MyFollowedUsersRequest owner;

    public UsersListHandler(final MyFollowedUsersRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.usersCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // A result of any other type fails the cast with ClassCastException.
        this.owner.usersCallback.onUsersDownloaded((ASAPUsersList) result);
    }
}
