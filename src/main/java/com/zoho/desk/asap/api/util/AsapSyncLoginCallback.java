/*
 * Continues a login once the ASAP sync step has run. On success it hands the stored auth mode and
 * email to the API object to present the login screen. On failure it gives the exception to the
 * caller's set-user callback.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class AsapSyncLoginCallback implements ZDPortalCallback.ASAPSyncCallback {

    public final ZohoDeskAPIImpl api;
    public final int authMode;
    public final ZDPortalCallback.SetUserCallback userCallback;
    public final String email;

    public AsapSyncLoginCallback(ZohoDeskAPIImpl apiImpl, int authMode, String email, ZDPortalCallback.SetUserCallback userCallback) {
        this.api = apiImpl;
        this.authMode = authMode;
        this.email = email;
        this.userCallback = userCallback;
    }

    @Override
    public final void onASAPSyncSuccess() {
        // Login is shown only after a successful sync; sync errors are passed on to userCallback.
        api.presentLoginScreenAfterCheck(authMode, email, userCallback);
    }

    @Override
    public final void onException(ZDPortalException fetchException) {
        // userCallback may be null; a sync failure is then dropped without any notice.
        if (userCallback != null) {
            userCallback.onException(fetchException);
        }
    }

    @Override
    public final void serverHitNeeded() {
    }
}
