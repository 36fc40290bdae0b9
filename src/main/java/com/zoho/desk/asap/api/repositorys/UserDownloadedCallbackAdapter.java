/*
 * Hands a community user result of a GetUserDetailsTask to its userCallback, and passes errors on
 * unchanged.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;

public final class UserDownloadedCallbackAdapter extends ApiResponseHandler {
    public final GetUserDetailsTask owner;

    public UserDownloadedCallbackAdapter(final GetUserDetailsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException zdPortalException) {
        owner.userCallback.onException(zdPortalException);
    }

    @Override
    public final void onSuccess(final Object response) {
        // The response must be an ASAPCommunityUser, which reaches onUserDownloaded whole; any
        // other type throws ClassCastException.
        ASAPCommunityUser communityUser = (ASAPCommunityUser) response;
        owner.userCallback.onUserDownloaded(communityUser);
    }
}
