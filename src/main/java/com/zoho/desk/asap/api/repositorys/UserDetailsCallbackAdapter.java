/*
 * Bridges a profile-update API response to the owning request: errors go to
 * profileCallback.onException, and a successful payload is cast to DeskUserProfile and passed to
 * onUserDetailsSuccess.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskUserProfile;

/**
 * Callback adapter for {@link UpdateProfileRequest}.
 *
 * <p>Relays the {@link DeskUserProfile} and errors to the request's callback.
 */
public final class UserDetailsCallbackAdapter extends ApiResponseHandler {

    public final UpdateProfileRequest owner;

    public UserDetailsCallbackAdapter(UpdateProfileRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ZDPortalException error) {
        owner.profileCallback.onException(error);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects a DeskUserProfile payload. Any other type throws ClassCastException
        // before the callback runs.
        DeskUserProfile profile = (DeskUserProfile) data;
        owner.profileCallback.onUserDetailsSuccess(profile);
    }
}
