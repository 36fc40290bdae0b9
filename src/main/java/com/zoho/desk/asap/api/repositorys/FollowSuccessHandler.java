/*
 * Forwards the outcome of a community follow request to its followCallback. Errors go to
 * onException and success goes to onFollowSuccess.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class FollowSuccessHandler extends ApiResponseHandler {
    public final CommunityFollowRequest owner;

    public FollowSuccessHandler(final CommunityFollowRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final ZDPortalException error) {
        this.owner.followCallback.onException(error);
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result object is not read, so whatever the server returned is dropped.
        this.owner.followCallback.onFollowSuccess();
    }
}
