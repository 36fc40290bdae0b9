/*
 * Handles the token result of a signup. A token schedules SignInRunnable on the main looper after
 * 200 ms, which completes sign-in. An error is reported to the caller's SetUserCallback, while a
 * cancel is only logged and the caller hears nothing.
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

public final class SignupTokenCallback implements IAMTokenCallback {

    public final ZohoDeskAPIImpl apiImpl;
    public final ZDPortalCallback.SetUserCallback setUserCallback;

    public SignupTokenCallback(ZohoDeskAPIImpl apiImpl, ZDPortalCallback.SetUserCallback setUserCallback) {
        this.apiImpl = apiImpl;
        this.setUserCallback = setUserCallback;
    }

    @Override
    public void onToken(IAMToken iamToken) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Signup completed");
        // Posting to the main looper runs the sign-in steps on the UI thread, whichever thread
        // delivers the token; the token itself is not used.
        new Handler(Looper.getMainLooper()).postDelayed(new SignInRunnable(this), 200);
    }

    @Override
    public final void onCancel() {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Login token fetch initiated");
    }

    @Override
    public final void onError(IAMErrorCodes iamErrorCodes) {
        setUserCallback.onException(new ZDPortalException("Login token fetch failed. Signup failed"));
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("Login token fetch failed. Login failed");
    }
}
