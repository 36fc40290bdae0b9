/*
 * Completes a set-user call for a SetUserProfileTask. A successful response without user details
 * is treated as a failure: its message is logged and sent to the callback, and removeUser is
 * called. When details are present, they are saved through the repository's prefUtil before
 * onUserSetSuccess fires. Network errors are logged and forwarded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskUserProfileWrapper;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

public final class SetUserHandler extends ApiResponseHandler {

    public final SetUserProfileTask listener;

    public SetUserHandler(SetUserProfileTask listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object response) {

        ZDPortalCallback.SetUserCallback callback = listener.callback;
        DeskBaseAPIRepository repository = listener.repository;
        DeskUserProfileWrapper data = (DeskUserProfileWrapper) response;
        if (data.getUserDetails() == null) {
            ZDPortalException portalException = new ZDPortalException(data.getMessage());
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Invalid user " + data.getMessage());
            callback.onException(portalException);
            ZohoDeskAPIImpl.getInstance(repository.context).removeUser();
        } else {
            // Storing the profile comes before onUserSetSuccess, so code reacting to success can
            // read the saved user.
            repository.prefUtil.setUserPref(data.getUserDetails());
            callback.onUserSetSuccess();
        }
    }

    @Override
    public final void onError(ZDPortalException exception) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getMessage());
        listener.callback.onException(exception);

    }
}
