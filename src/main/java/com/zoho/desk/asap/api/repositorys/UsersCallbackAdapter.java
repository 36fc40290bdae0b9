/*
 * Bridges a category-followers API response to the owning request: errors go to
 * usersCallback.onException, and a successful payload is cast to ASAPUsersList and passed to
 * onUsersDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPUsersList;

/**
 * Callback adapter for {@link CategoryFollowersRequest}.
 *
 * <p>Relays {@link ASAPUsersList} results and errors to the request's callback.
 */
public final class UsersCallbackAdapter extends ApiResponseHandler {

    public final CategoryFollowersRequest owner;

    public UsersCallbackAdapter(CategoryFollowersRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.usersCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an ASAPUsersList payload. Any other type throws ClassCastException
        // before the callback runs.
        ASAPUsersList list = (ASAPUsersList) data;
        owner.usersCallback.onUsersDownloaded(list);
    }
}
