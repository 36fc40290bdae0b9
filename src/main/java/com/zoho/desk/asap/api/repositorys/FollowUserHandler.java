/*
 * Reports a follow-user response to the followCallback of a FollowUserTask; success carries no
 * data, and failure forwards the ZDPortalException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class FollowUserHandler extends ApiResponseHandler {

    public final FollowUserTask listener;

    public FollowUserHandler(FollowUserTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {

        // The response body is discarded; only the fact of success is reported.
        listener.followCallback.onFollowSuccess();
    }

    @Override
    public final void onError(ZDPortalException exception) {

        listener.followCallback.onException(exception);
    }
}
