/*
 * Reacts to an IAM token request for an existing user. On success it fetches the profile through
 * UserFetchSetUserCallback and may start push setup. On error it reports the IAM error description
 * to the caller, and the cancel callback only logs.
 */
package com.zoho.desk.asap.api.util;

import android.text.TextUtils;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class UserFetchTokenCallback implements IAMTokenCallback {

    public final ZohoDeskAPIImpl api;
    public final ZDPortalCallback.SetUserCallback userCallback;

    public UserFetchTokenCallback(ZohoDeskAPIImpl api, ZDPortalCallback.SetUserCallback userCallback) {
        this.api = api;
        this.userCallback = userCallback;
    }

    // Token fetched
    @Override
    public final void onToken(IAMToken token) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch completed");
        ZohoDeskAPIImpl apiImpl = this.api;
        // The profile fetch starts at once on the calling thread, with no delay or main-thread
        // post as in LoginTokenCallback.
        apiImpl.baseAPIRepository.getProfileInfo(new UserFetchSetUserCallback(this));
        // Push setup starts only when an FCM token is stored, push is not yet registered and push
        // is allowed; it runs independently of the profile fetch.
        if (!TextUtils.isEmpty(apiImpl.prefUtil.getFcmToken()) && !apiImpl.prefUtil.isPushRegistered() && apiImpl.prefUtil.isPushAllowed()) {
            String insId = apiImpl.prefUtil.getFcmToken();
            apiImpl.baseAPIRepository.getInsId(new InstallationIdHandler(apiImpl, insId));
        }
    }

    // Token fetch failed
    @Override
    public final void onError(IAMErrorCodes error) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch failed " + error.getDescription());
        // The IAM error's description becomes the exception message, so the caller sees the IAM
        // reason.
        ZDPortalException exception = new ZDPortalException(error.getDescription());
        userCallback.onException(exception);
    }

    // Token fetch started
    @Override
    public final void onCancel() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("User fetch init");
    }
}
