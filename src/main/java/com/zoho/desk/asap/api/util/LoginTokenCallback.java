/*
 * Reacts to the IAM login token request. On success it schedules LoginDelayedTask to finish the
 * login on the main thread. On error it reports a failure to the caller's set-user callback, and
 * the cancel callback only logs.
 */
package com.zoho.desk.asap.api.util;

import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.externalportal.IAMErrorCodes;
import com.zoho.accounts.externalportal.IAMToken;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

public final class LoginTokenCallback implements IAMTokenCallback {

    public final ZohoDeskAPIImpl api;
    public final ZDPortalCallback.SetUserCallback userCallback;

    public LoginTokenCallback(ZohoDeskAPIImpl api, ZDPortalCallback.SetUserCallback userCallback) {
        this.api = api;
        this.userCallback = userCallback;
    }

    // Token fetched
    @Override
    public final void onToken(IAMToken token) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Login completed");
        // LoginDelayedTask runs on the main looper about 200 ms after the token arrives, not on
        // the thread that called onToken.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new LoginDelayedTask(this), 200L);
    }

    // Token fetch failed
    @Override
    public final void onError(IAMErrorCodes error) {
        ZDPortalException portalException = new ZDPortalException("Login token fetch failed. Login failed");
        // The IAM error code is not passed on; the caller always receives the same fixed message.
        userCallback.onException(portalException);
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Login token fetch failed. Login failed");
    }

    // Token fetch started
    @Override
    public final void onCancel() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Login token fetch initiated");
    }
}
